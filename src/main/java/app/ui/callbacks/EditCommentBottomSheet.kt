package app.ui.callbacks

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.quaranix.cariweb.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditCommentBottomSheet(private val deleteCommentClickListener: View.OnClickListener) : BottomSheetDialogFragment() {

  /** The framework's constructor, for a sheet it recreates (a rotation, a restored process): its comment's listener is gone, so a tap on delete only closes it. */
  constructor() : this(View.OnClickListener { })

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

    // Inflated with no parent because the dialog hosts it; setContentView attaches it below.
    val contentView = View.inflate(context, R.layout.bottom_sheet_edit_comment, null)

    contentView.findViewById<LinearLayout>(R.id.bottomSheetEditCommentDelete).setOnClickListener {
      deleteCommentClickListener.onClick(it)
      // The sheet closes itself after forwarding the click, so the listener need not dismiss it.
      dismiss()
    }
    dialog.setContentView(contentView)
    return dialog
  }

companion object {
  const val DEFAULT_FLAGS = 0
}
}

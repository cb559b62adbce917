/*
 * A bottom sheet that receives its item, its deletability and its callback through show. It then
 * builds two options: copying the link and, only when deletable, deleting the item. Either option
 * reports to the callback and then closes the sheet.
 */
package app.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.share.ShareData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaranix.cariweb.engage.android.R
import menu.BlogPostOptionItem
import menu.MoreOptionItem

/** The options sheet of a shared item: share its link, and delete it where deletable; the picked option goes to callback. */
class TimelineBottomSheet : BottomSheetDialogFragment() {
    var shareData: ShareData? = null
    var callback: TimelineOptionsCallback? = null
    var deletable = false

    fun show(fragmentManager: FragmentManager, shareData: ShareData, deletable: Boolean, callback: TimelineOptionsCallback) {
        // These are set before showing, because onCreateView reads the fields when it builds the
        // view.
        this.shareData = shareData
        this.callback = callback
        this.deletable = deletable
        show(fragmentManager, "TimelineBottomSheet")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_timeline, container, false).apply {
            findViewById<View>(R.id.timelineSheetShare).setOnClickListener { pick { callback?.onCopyLinkSelected(BlogPostOptionItem()) } }
            findViewById<View>(R.id.timelineSheetDelete).run {
                visibility = if (deletable) View.VISIBLE else View.GONE
                // The delete option carries the shared item's id, or an empty id when no share
                // data was set.
                setOnClickListener { pick { callback?.onDeleteSelected(MoreOptionItem(shareData?.id.orEmpty())) } }
            }
        }

    private fun pick(option: () -> Unit) {
        // The callback runs before the sheet is dismissed.
        option()
        dismiss()
    }
}

/*
 * Reacts only to the drag state of the post detail's bottom sheet and ignores slide offsets. The
 * fragment supplies the activity for the keyboard check and the view tree holding the input box.
 * The binding is handed on to the collapse runnable.
 */
package app.ui.callbacks

import android.view.View
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.views.InputBox
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.databinding.PostDetailBinding
import util.hideKeyboard

class InputBoxSheetCallback(private val fragment: NewsFragment, private val binding: PostDetailBinding) : BottomSheetBehavior.BottomSheetCallback() {
  override fun onSlide(bottomSheet: View, slideOffset: Float) {
  }

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    // Hide the keyboard once the sheet starts being dragged, then collapse after a short delay
    if (newState == BottomSheetBehavior.STATE_DRAGGING && KeyboardVisibilityEvent.isKeyboardVisible(fragment.activity)) {
      // The !! throws if the fragment's view is gone or has no inputBox, so this relies on the
      // view still being attached.
      hideKeyboard(fragment.view?.findViewById<View>(R.id.inputBox)!!)
      fragment.view?.findViewById<InputBox>(R.id.inputBox)!!.postDelayed(BottomSheetCollapseRunnable(binding, 1), 200)
    }
  }
}

/*
 * A Runnable that shows or hides the reset-password loading view according to the flag captured
 * when it was built. VisibilityHandler posts it to the UI thread.
 */
package app.onboard

import app.ui.toVisibility
import com.quaranix.messenger.android.databinding.ResetPasswordBinding

class VisibilityUpdater(
  private val binding: ResetPasswordBinding,
  private val visible: Boolean,
) : Runnable {
  override fun run() {
    binding.loadingView.visibility = visible.toVisibility()
  }
}

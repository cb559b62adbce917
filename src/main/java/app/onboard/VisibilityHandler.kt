/*
 * Shows or hides the reset-password loading view from any thread by posting a VisibilityUpdater to
 * the activity's UI thread. requireActivity throws if the fragment is detached when this is
 * called.
 */
package app.onboard

import com.quaranix.messenger.android.databinding.ResetPasswordBinding

class VisibilityHandler(
  private val fragment: ResetPasswordFragment,
  private val binding: ResetPasswordBinding,
) : (Boolean) -> Unit {
  override fun invoke(visible: Boolean) {
    fragment.requireActivity().runOnUiThread(
      VisibilityUpdater(
        binding,
        visible
      )
    )
  }
}

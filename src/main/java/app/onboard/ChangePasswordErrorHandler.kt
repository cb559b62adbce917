/*
 * Takes an error visibility flag and a string resource id from any thread, and applies them to the
 * change-password error text on the activity's UI thread through an ErrorTextUpdater.
 */
package app.onboard

import com.quaranix.messenger.android.databinding.FragmentOnBoardingChangePasswordBinding

class ChangePasswordErrorHandler(
  private val binding: FragmentOnBoardingChangePasswordBinding,
  private val fragment: ChangePasswordFragment,
) : (Boolean, Int) -> Unit {
  override fun invoke(visible: Boolean, text: Int) {
    // requireActivity throws if the fragment is no longer attached when an error arrives.
    fragment.requireActivity().runOnUiThread(
      ErrorTextUpdater(
        binding.errorText,
        visible,
        text
      )
    )
  }
}

/*
 * Applies an error visibility flag and an optional string resource to the login error text on the
 * calling thread; unlike the change-password handler, it does not post to the UI thread.
 */
package app.onboard

import app.ui.toVisibility
import com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding

class LoginErrorHandler(private val binding: FragmentOnBoardingLoginBinding) : (Boolean, Int) -> Unit {
  override fun invoke(visible: Boolean, text: Int) {
    with(binding.errorText) {
      visibility = visible.toVisibility()
      // A text of 0 keeps the current message.
      if (text != 0) {
        setText(text)
      }
    }
  }
}

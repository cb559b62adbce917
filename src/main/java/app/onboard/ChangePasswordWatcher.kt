/*
 * Enables the change-password submit button only while the current, new and confirm fields all
 * hold non-whitespace text, rechecking after every edit. For example, a confirm field holding only
 * spaces keeps the button disabled.
 */
package app.onboard

import android.text.Editable
import android.text.TextWatcher

class ChangePasswordWatcher(
  private val fragment: ChangePasswordFragment
) : TextWatcher {

  override fun afterTextChanged(s: Editable) {
    with(fragment.binding) {
      submitButton.isEnabled = !currentPasswordInput.text.isNullOrBlank() &&
        !newPasswordInput.text.isNullOrBlank() &&
        !confirmPasswordInput.text.isNullOrBlank()
    }
  }

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int
  ) {
  }

  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
  }
}

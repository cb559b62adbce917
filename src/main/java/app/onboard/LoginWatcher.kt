/*
 * Enables the login button only while both the username and the password field hold non-blank
 * text, rechecking after every edit. The other two TextWatcher callbacks do nothing.
 */
package app.onboard

import android.text.Editable
import android.text.TextWatcher

class LoginWatcher(private val fragment: LoginFragment) : TextWatcher {

  override fun afterTextChanged(s: Editable) {
    with(fragment.binding) {
      loginButton.isEnabled = !usernameInput.text.isNullOrBlank() && !passwordInput.text.isNullOrBlank()
    }
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
  }
}

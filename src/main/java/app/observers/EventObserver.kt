package app.observers

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding

/** While a login loads, its button is off; afterwards it is on again when both fields are filled. */
class EventObserver(private val binding: FragmentOnBoardingLoginBinding) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        binding.loginButton.isEnabled = value != true &&
            !binding.usernameInput.text.isNullOrBlank() && !binding.passwordInput.text.isNullOrBlank()
    }
}

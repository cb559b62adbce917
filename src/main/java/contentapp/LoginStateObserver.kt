package contentapp

import android.view.View
import androidx.lifecycle.Observer
import app.onboard.LoginFragment
import com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding

/** Once logged in, the login screen shows no error from earlier attempts. */
class LoginStateObserver(
    private val fragment: LoginFragment,
    private val binding: FragmentOnBoardingLoginBinding,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true && fragment.view != null) binding.errorText.visibility = View.GONE
    }
}

/*
 * Wraps the onboarding login step. The credential inputs, error text, three buttons and the
 * provider list are looked up by id once, when the binding is built. LoginStateObserver hides
 * errorText through this binding once login succeeds.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.onboard.OnBoardingViewModel
import com.google.android.material.textview.MaterialTextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/**
 * Binding of fragment_on_boarding_login: the login form, its error text and the provider list.
 */
class FragmentOnBoardingLoginBinding(component: Any?, root: View) : LayoutBinding(root) {

    val usernameInput: EditText = root.findViewById(R.id.usernameInput)
    val passwordInput: EditText = root.findViewById(R.id.passwordInput)
    val errorText: MaterialTextView = root.findViewById(R.id.errorText)
    val loginButton: Button = root.findViewById(R.id.loginButton)
    val resetPasswordButton: Button = root.findViewById(R.id.resetPasswordButton)
    val backButton: Button = root.findViewById(R.id.backButton)
    /**
     * A RecyclerView, so the screen gives it an adapter that lists the providers.
     */
    val authProviderList: RecyclerView = root.findViewById(R.id.authProviderList)
    /**
     * Starts as null until the screen sets it; nothing in this class reads it.
     */
    var viewModel: OnBoardingViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentOnBoardingLoginBinding(null, view)
    }
}

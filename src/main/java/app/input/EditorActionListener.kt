package app.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding

/** The password field's IME action logs in, as the login button would when it is enabled. */
class EditorActionListener(private val binding: FragmentOnBoardingLoginBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE || !binding.loginButton.isEnabled) return false
        binding.loginButton.performClick()
        return true
    }
}

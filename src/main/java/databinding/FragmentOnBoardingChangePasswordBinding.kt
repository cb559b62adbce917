/*
 * Wraps the change-password step of onboarding. The three inputs, error text and two buttons are
 * looked up by id once, when the binding is built. The screen reads the inputs and shows failures
 * in the error text.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import app.onboard.OnBoardingViewModel
import com.google.android.material.textview.MaterialTextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/**
 * Binding of fragment_on_boarding_change_password: the three password inputs, the error text, submit and info.
 */
class FragmentOnBoardingChangePasswordBinding(component: Any?, root: View) : LayoutBinding(root) {

    val currentPasswordInput: EditText = root.findViewById(R.id.currentPasswordInput)
    val newPasswordInput: EditText = root.findViewById(R.id.newPasswordInput)
    val confirmPasswordInput: EditText = root.findViewById(R.id.confirmPasswordInput)
    val errorText: MaterialTextView = root.findViewById(R.id.errorText)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    val infoButton: Button = root.findViewById(R.id.infoButton)
    /**
     * Starts as null until the screen sets it; nothing in this class reads it.
     */
    var viewModel: OnBoardingViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentOnBoardingChangePasswordBinding(null, view)
    }
}

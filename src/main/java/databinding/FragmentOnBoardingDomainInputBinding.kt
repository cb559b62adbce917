/*
 * Wraps the onboarding step where the instance URL is entered. The input, error text and submit
 * button are looked up by id once, when the binding is built.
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
 * Binding of fragment_on_boarding_domain_input: the instance URL input, its error text and submit.
 */
class FragmentOnBoardingDomainInputBinding(component: Any?, root: View) : LayoutBinding(root) {

    val backendUrlInput: EditText = root.findViewById(R.id.backendUrlInput)
    val errorText: MaterialTextView = root.findViewById(R.id.errorText)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    /**
     * Starts as null until the screen sets it; nothing in this class reads it.
     */
    var viewModel: OnBoardingViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentOnBoardingDomainInputBinding(null, view)
    }
}

/*
 * Wraps the first onboarding step. Its four buttons are looked up by id once, when the binding is
 * built, and the screen attaches their handling.
 */
package databinding

import android.view.View
import android.widget.Button
import app.onboard.OnBoardingViewModel
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/**
 * Binding of fragment_on_boarding_initial: the instance button and the privacy policy, imprint and terms of use links.
 */
class FragmentOnBoardingInitialBinding(component: Any?, root: View) : LayoutBinding(root) {

    val primaryButton: Button = root.findViewById(R.id.primaryButton)
    val secondaryButton: Button = root.findViewById(R.id.secondaryButton)
    val imprintButton: Button = root.findViewById(R.id.imprintButton)
    val termsOfUseButton: Button = root.findViewById(R.id.termsOfUseButton)
    /**
     * Starts as null until the screen sets it; nothing in this class reads it.
     */
    var viewModel: OnBoardingViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentOnBoardingInitialBinding(null, view)
    }
}

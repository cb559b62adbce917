/*
 * The domain step's fragment takes the onboarding view model from its activity's store, so the
 * other onboarding steps share its state. The submit button is handed to ClickDispatcher together
 * with the binding. BackendResultCallback shows or hides the error text on the UI thread.
 */
package auth

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.onboard.OnBoardingViewModel
import app.qualevik.createViewModel
import app.timeline.ClickDispatcher
import com.hoc081098.viewbindingdelegate.viewBinding
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentOnBoardingDomainInputBinding
import org.koin.androidx.viewmodel.ViewModelOwner

/** The domain step: the user types the instance URL. */
class BackendFragment : BaseFragment(R.layout.fragment_on_boarding_domain_input) {

    /**
     * Scoped to the activity's view model store rather than the fragment's. There is no locking,
     * so it is first read on the main thread.
     */
    val viewModel: OnBoardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(null, null, { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) }, OnBoardingViewModel::class, null)
    }
    /**
     * The binding is read from the fragment's view, so it is valid only between onViewCreated and
     * the view's destruction.
     */
    private val binding by viewBinding(FragmentOnBoardingDomainInputBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener(ClickDispatcher(this, binding))
    }
}

/** Shows or hides the domain step's error text. */
class BackendResultCallback(private val fragment: BackendFragment, private val binding: FragmentOnBoardingDomainInputBinding) : (Boolean, Int) -> Unit {
    override fun invoke(visible: Boolean, text: Int) {
        // runOnUiThread runs the update right away when already on the main thread and posts it
        // otherwise, so this callback can be invoked from any thread.
        fragment.requireActivity().runOnUiThread(app.onboard.ErrorTextUpdater(binding.errorText, visible, text))
    }
}

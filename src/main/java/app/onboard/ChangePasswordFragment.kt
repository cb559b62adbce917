/*
 * Shows the change-password step of onboarding and binds the activity-shared OnBoardingViewModel
 * to the layout, using the view's lifecycle owner. Each of the three password fields gets its own
 * ChangePasswordWatcher, and every watcher rechecks all three fields, so the submit button is
 * enabled only while all of them are filled in. Submit taps go to a ClickDispatcher that holds
 * this fragment and its binding. The info button opens its popup through a PopupClickListener.
 */
package app.onboard

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.qualevik.createViewModel
import app.popup.PopupClickListener
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentOnBoardingChangePasswordBinding
import com.hoc081098.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ViewModelOwner

class ChangePasswordFragment : BaseFragment(R.layout.fragment_on_boarding_change_password) {

  // Shared with the hosting activity.
  val viewModel: OnBoardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // The owner lambda points at the activity's ViewModelStore instead of the fragment's, so this
    // screen uses the activity's OnBoardingViewModel. The first read of viewModel must happen
    // while the fragment is attached, because requireActivity throws otherwise.
    createViewModel(
      null,
      null,
      { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) },
      OnBoardingViewModel::class,
      null
    )
  }
  val binding by viewBinding(FragmentOnBoardingChangePasswordBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    binding.submitButton.setOnClickListener(ClickDispatcher(this, binding))
    binding.currentPasswordInput.addTextChangedListener(ChangePasswordWatcher(this))
    binding.newPasswordInput.addTextChangedListener(ChangePasswordWatcher(this))
    binding.confirmPasswordInput.addTextChangedListener(ChangePasswordWatcher(this))

    binding.infoButton.setOnClickListener(PopupClickListener(this))
  }
}

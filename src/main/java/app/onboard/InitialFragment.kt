/*
 * Shows the first onboarding screen and binds the activity-shared OnBoardingViewModel to the
 * layout with the view's lifecycle owner. The primary and secondary buttons get
 * OnBoardingClickListener instances that differ only in the integer they are given. The imprint
 * and terms-of-use buttons post fixed OnBoardingDestination values to the view model's homeEvents.
 */
package app.onboard

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.qualevik.createViewModel
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination
import com.quaranix.messenger.android.databinding.FragmentOnBoardingInitialBinding
import com.hoc081098.viewbindingdelegate.viewBinding
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ViewModelOwner

class InitialFragment : BaseFragment(R.layout.fragment_on_boarding_initial) {

  // Shared with the hosting activity.
  val viewModel: OnBoardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // This resolves against the activity's ViewModelStore, not the fragment's, so it yields the
    // activity's OnBoardingViewModel. It must first be read while the fragment is attached, since
    // requireActivity throws otherwise.
    createViewModel(
      null,
      null,
      { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) },
      OnBoardingViewModel::class,
      null
    )
  }
  private val binding by viewBinding(FragmentOnBoardingInitialBinding::bind)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    binding.primaryButton.setOnClickListener(OnBoardingClickListener(this, 0))
    binding.secondaryButton.setOnClickListener(OnBoardingClickListener(this, 1))
    // The imprint and the terms of use post their destinations as the privacy policy does.
    binding.imprintButton.setOnClickListener { viewModel.homeEvents.post(OnBoardingDestination.IMPRINT) }
    binding.termsOfUseButton.setOnClickListener { viewModel.homeEvents.post(OnBoardingDestination.TERMS_OF_USE) }
  }

  companion object {
    @JvmField val PROPERTIES = arrayOf<KProperty<Any>>(InitialFragment::binding)
  }
}

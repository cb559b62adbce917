/*
 * Shows the login step of onboarding, with username and password fields, a list of external auth
 * providers, and login, reset and back buttons, all bound to the activity-shared
 * OnBoardingViewModel. The view model's loginState, loadingState and authProviders LiveData drive
 * the screen through observers tied to the view lifecycle. The adapter receives this fragment as
 * its AuthProviderListener. The fragment's loginWithProvider records the API context and the
 * chosen provider, then requests the web-login navigation.
 */
package app.onboard

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.qualevik.createViewModel
import app.input.EditorActionListener
import app.observers.EventObserver
import app.repository.LiveDataProvider
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.hoc081098.viewbindingdelegate.viewBinding
import contentapp.LoginStateObserver
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ViewModelOwner

class LoginFragment : BaseFragment(R.layout.fragment_on_boarding_login), AuthProviderListener {

  // Shared with the hosting activity.
  val viewModel: OnBoardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // This resolves against the activity's ViewModelStore, so it yields the activity's
    // OnBoardingViewModel. It must first be read while the fragment is attached, because
    // requireActivity throws otherwise.
    createViewModel(
      null,
      null,
      { ViewModelOwner(requireActivity().viewModelStore, requireActivity()) },
      OnBoardingViewModel::class,
      null
    )
  }
  /**
   * The value is looked up from the fragment's Koin scope on first use. In this class it serves
   * only to construct the adapter.
   */
  private val apiService: LiveDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    scope.get<LiveDataProvider>(LiveDataProvider::class, null, null)
  }
  /**
   * The adapter is created on first access in onViewCreated and lives as long as the fragment. A
   * recreated view therefore reuses the same adapter and its provider list.
   */
  private val adapter by lazy {
    AuthProviderAdapter(this, apiService)
  }
  val binding by viewBinding(FragmentOnBoardingLoginBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    viewModel.loginState.observe(viewLifecycleOwner, LoginStateObserver(this, binding))

    binding.authProviderList.run {
      adapter = this@LoginFragment.adapter
      layoutManager = LinearLayoutManager(context)
      isNestedScrollingEnabled = false
    }
    // Each emission replaces the adapter's whole provider list; no items are merged.
    viewModel.authProviders.observe(viewLifecycleOwner) { adapter.providers = it }

    binding.loginButton.setOnClickListener(ClickDispatcher(this, binding))
    viewModel.loadingState.observe(viewLifecycleOwner, EventObserver(binding))

    binding.resetPasswordButton.setOnClickListener(ResetPasswordClickListener(this, 0))


    // The watcher is attached before the prefill, so append runs afterTextChanged. With a stored
    // name and an empty password field, the login button still ends up disabled.
    with(binding.usernameInput) {
      addTextChangedListener(LoginWatcher(this@LoginFragment))
      // Prefill the last used user name.
      append(viewModel.prefs.prefs.getString("username", "").get())
    }
    with(binding.passwordInput) {
      addTextChangedListener(LoginWatcher(this@LoginFragment))
      setOnEditorActionListener(EditorActionListener(binding))
    }
    binding.backButton.setOnClickListener(ResetPasswordClickListener(this, 1))

    viewModel.tracker.trackScreen("coyo_engage_screen_login")
  }

  override fun loginWithProvider(authProvider: AuthProvider) {
    // Remember in which context the login takes place.
    val apiContext = if (viewModel.isApiContext()) "api" else "web"
    viewModel.prefs.prefs.getString("api_context", "").set(apiContext)
    // The provider is set before the navigation event, so whatever reacts to WEB_LOGIN already
    // finds it in loginProvider, next to the stored api_context.
    viewModel.loginProvider.value = authProvider
    viewModel.navigationEvent.value = OnBoardingEvent.WEB_LOGIN
  }

  companion object {
    @JvmField val PROPERTIES = arrayOf<KProperty<Any>>(LoginFragment::binding)
  }
}

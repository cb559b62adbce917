package databinding

/** The onboarding layouts' bindings under the names ClickDispatcher uses. */
typealias FragmentLoginBinding = com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding
typealias FragmentChangePasswordBinding = com.quaranix.messenger.android.databinding.FragmentOnBoardingChangePasswordBinding
typealias FragmentBackendBinding = com.quaranix.messenger.android.databinding.FragmentOnBoardingDomainInputBinding

package databinding

/** The onboarding layouts' bindings under the names ClickDispatcher uses. */
typealias FragmentLoginBinding = FragmentOnBoardingLoginBinding
typealias FragmentChangePasswordBinding = FragmentOnBoardingChangePasswordBinding
typealias FragmentBackendBinding = FragmentOnBoardingDomainInputBinding

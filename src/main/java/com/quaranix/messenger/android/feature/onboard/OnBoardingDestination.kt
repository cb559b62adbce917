package com.quaranix.messenger.android.feature.onboard

/**
 * Places outside the onboarding screens that the navigator opens.
 */
enum class OnBoardingDestination { RESET_PASSWORD, HOME, PRIVACY_POLICY, IMPRINT, TERMS_OF_USE, NONE }

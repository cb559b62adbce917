package com.quaranix.messenger.android.feature.onboard

/**
 * Screens and steps of the onboarding flow that the activity shows.
 */
enum class OnBoardingEvent { HOME, RESET_PASSWORD, CHANGE_PASSWORD, AGREE_TOU, LOGIN, SSO_LOGIN, DOMAIN, WEB_LOGIN }

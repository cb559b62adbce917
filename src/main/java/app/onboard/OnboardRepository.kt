package app.onboard

/**
 * The onboarding calls to the instance's server.
 */
class OnboardRepository

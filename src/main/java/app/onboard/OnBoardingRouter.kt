package app.onboard

/**
 * Routes between the onboarding steps; a new one per request.
 */
class OnBoardingRouter

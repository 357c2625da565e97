package app.base2

/**
 * Sent once the user has gone through the onboarding pages.
 */
class OnBoardingFinishedEvent

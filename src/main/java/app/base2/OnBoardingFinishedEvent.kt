package app.base2

/**
 * Sent once the user has gone through the onboarding pages.
 */
class OnBoardingFinishedEvent {

    private var consumed = false

    /** True the first time only, so a re-delivered event is handled once. */
    fun consume(): Boolean {
        if (consumed) return false
        consumed = true
        return true
    }
}

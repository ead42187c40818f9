package unnamed

/**
 * The in-call connection banner was shown; [isGsmSetupAlready] tells whether the carrier number was set up.
 */
data class GsmSetupEvent(
    val isGsmSetupAlready: Boolean
) : CustomEvent

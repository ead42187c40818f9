package unnamed

/**
 * The wrap-up timer as the legacy banner shows it: the formatted remaining time, the remaining and
 * configured seconds, and whether the timer runs during mandatory tagging.
 */
data class TimerState(
    val text: String,
    val remainingTime: Int,
    val configTime: Int,
    val isStarted: Boolean,
    val isInMandatoryTagging: Boolean,
)

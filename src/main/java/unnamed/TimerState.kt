package unnamed

import com.garrotia.design.banner.ActionBanner

/**
 * The wrap-up timer as the legacy banner shows it: the formatted remaining time, the remaining and
 * configured seconds, and whether the timer runs during mandatory tagging.
 */
data class TimerState(
    override val text: String,
    val remainingTime: Int,
    val configTime: Int,
    val isStarted: Boolean,
    val isInMandatoryTagging: Boolean,
) : ActionBanner.ProgressViewState {
    /** The bar shows the seconds left. */
    override fun getProgress(): Int = remainingTime

    /** Until the timer starts, the bar jumps to its value instead of animating. */
    override fun isIndeterminate(): Boolean = !isStarted
}

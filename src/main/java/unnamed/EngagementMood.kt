package unnamed

import androidx.annotation.DrawableRes

/**
 * The sentiment of a call's transcription as the timeline shows it: an icon and its label.
 */
data class EngagementMood(
    @DrawableRes val icon: Int,
    val label: String,
)

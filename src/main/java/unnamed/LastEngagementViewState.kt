package unnamed

import androidx.annotation.DrawableRes

/** The preview and icon of a conversation row after a new message or a draft changed its last engagement. */
data class LastEngagementViewState(
    val newMessagePreview: MessagePreview?,
    @DrawableRes val newLastEngagementIcon: Int,
)

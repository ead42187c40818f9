package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The header of a call card: the call type label, its title, the type icon and the title color.
 */
data class CallCardViewState(
    val titleAction: String,
    val title: String,
    @DrawableRes val titleDrawableRes: Int,
    @ColorRes val titleTextColor: Int,
    val hideInitialsAvatar: Boolean = false,
)

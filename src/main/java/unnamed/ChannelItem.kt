package unnamed

import androidx.annotation.DrawableRes
import com.garrotia.entity.workspace.MessagingChannel

/**
 * A channel the composer can send on, as offered in the channel selector. The composer opens on the channel that is
 * enabled (the mapper enables SMS/MMS when the line can text the number, else WhatsApp) until one is picked.
 */
data class ChannelItem(
    val channel: MessagingChannel,
    val isEnabled: Boolean,
    val isSupported: Boolean,
    @DrawableRes val icon: Int,
    val contentDescription: String,
    val unsupportedDescription: String? = null,
    val isSelected: Boolean = isEnabled,
)

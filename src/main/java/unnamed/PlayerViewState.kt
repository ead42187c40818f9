/*
 * Describes the audio player's state for a call recording or voicemail: its title and icon
 * resources, its URLs, and its loading, playback, progress and speed status.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PlayerViewState(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val callId: Long,
    val audioUrl: String,
    val mediaUrl: String?,
    val isLoading: Boolean,
    val duration: Long,
    val progress: Double,
    val maxProgress: Long,
    val isPlaying: Boolean,
    val speedText: String,
    val isVoicemail: Boolean,
)

package unnamed

import androidx.compose.runtime.Immutable

/** The look of an audio player's slider: its [track] and [thumb]. */
@Immutable
data class PlayerStyle(
    val track: SliderTrackStyle,
    val thumb: SliderThumbStyle,
)

package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The look of a slider's track: its [colors] and its stroke width ([dimens]). */
@Immutable
data class SliderTrackStyle(
    val colors: SliderTrackColors = SliderTrackColors(Color.DarkGray, Color.LightGray, Color.Gray, Color.LightGray),
    val dimens: SliderTrackDimens = SliderTrackDimens(4.dp),
)

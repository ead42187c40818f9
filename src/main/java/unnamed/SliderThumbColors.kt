package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Colours of a slider's thumb: its fill and its border. */
@Immutable
data class SliderThumbColors(
    val backgroundColor: Color,
    val borderColor: Color,
)

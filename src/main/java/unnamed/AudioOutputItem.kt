package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * One row of the audio output picker: the output it selects, its label, icon, colour (a theme
 * attribute) and font.
 */
data class AudioOutputItem(
    val audioOutput: AudioOutput,
    val label: String,
    val iconRes: Int,
    val colorAttr: Int,
    val typefaceRes: Int,
)

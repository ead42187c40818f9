/*
 * attach stores the collector and detach clears it. presentOutputs maps each output to an
 * AudioOutputItem and hands the whole list to whichever collector is attached at that moment, so
 * calls made before attach or after detach have no effect.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.audio.AudioOutput

/**
 * Presenter of the audio output picker: one row per available output, the current one in the
 * accent colour and a bolder font. Rows are dropped while no collector is attached.
 */
class AudioOutputHelper(private val context: Context) : AudioOutputPresenter {
    private var collector: OutputCollector? = null

    override fun attach(collector: OutputCollector) {
        this.collector = collector
    }

    override fun detach() {
        collector = null
    }

    override fun presentOutputs(outputs: List<AudioOutput>, currentOutput: AudioOutput) {
        collector?.collectOutputs(outputs.map { output ->
            val isCurrent = output == currentOutput
            AudioOutputItem(
                audioOutput = output,
                label = context.getString(
                    when (output) {
                        AudioOutput.PHONE -> R.string.audio_output_phone
                        AudioOutput.SPEAKER -> R.string.audio_output_speaker
                        AudioOutput.BLUETOOTH -> R.string.audio_output_bluetooth
                        AudioOutput.WIRED_HEADSET -> R.string.audio_output_wired_headset
                    }
                ),
                iconRes = when (output) {
                    AudioOutput.PHONE -> R.drawable.ic_audio_output_phone
                    AudioOutput.SPEAKER -> R.drawable.ic_audio_output_speaker
                    AudioOutput.BLUETOOTH -> R.drawable.ic_audio_output_bluetooth
                    AudioOutput.WIRED_HEADSET -> R.drawable.ic_audio_output_wired_headset
                },
                colorAttr = if (isCurrent) android.R.attr.colorAccent else android.R.attr.textColorPrimary,
                typefaceRes = if (isCurrent) R.font.semibold else R.font.regular,
            )
        })
    }
}

/*
 * Contract taking amplitude readings, elapsed time and recording config and returning AudioSample
 * lists, with drain and reset calls.
 */
package unnamed

import com.garrotia.voicemail.drop.recording.data.AudioRecordingConfig

interface VoicemailWaveformSampler {
    fun processSample(
        maxAmplitude: Float,
        rmsAmplitude: Float,
        elapsedMs: Long,
        config: AudioRecordingConfig
    ): List<AudioSample>

    fun drainSamples(): List<AudioSample>

    fun reset()
}

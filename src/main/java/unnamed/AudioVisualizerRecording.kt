/*
 * Recording snapshot that serves as both visualizer state and event.
 */
package unnamed

data class AudioVisualizerRecording(
    val elapsed: String,
    val isLimitReached: Boolean,
    override val amplitudeBars: List<AmplitudeBar>
) : AudioVisualizerState, AudioVisualizerEvent

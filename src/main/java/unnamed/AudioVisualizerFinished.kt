package unnamed

/**
 * Audio visualizer state once finished.
 */
data class AudioVisualizerFinished(
    val filePath: String,
    val duration: String,
    override val amplitudeBars: List<AmplitudeBar>
) : AudioVisualizerState, AudioVisualizerEvent

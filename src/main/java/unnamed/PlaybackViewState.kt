/*
 * Playback screen state for one recording; defaults describe an idle player at zero time and speed
 * "1".
 */
package unnamed

data class PlaybackViewState(
    val recording: String,
    val elapsed: Long = 0L,
    val elapsedText: String = "0:00",
    val duration: Long = 0L,
    val durationText: String = "0:00",
    val isLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val speed: String = "1",
    val isLimitReached: Boolean = false,
)

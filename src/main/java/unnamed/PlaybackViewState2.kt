/*
 * Playback state of one item. Every field has a default, so PlaybackViewState2() is a stopped,
 * not-loading state at speed "1".
 */
package unnamed

data class PlaybackViewState2(
    val id: String = "",
    val elapsed: Long = 0,
    val duration: Long = 0,
    val isLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val speed: String = "1"
) {
    /**
     * The printed name is PlaybackViewState, without the 2.
     */
    override fun toString(): String {
        return "PlaybackViewState(id=$id, elapsed=$elapsed, duration=$duration, isLoading=$isLoading, " +
            "isPlaying=$isPlaying, speed=$speed)"
    }
}

package unnamed

/** What became of the recorded greeting under review. */
enum class PlaybackState {
    Discarded,
}

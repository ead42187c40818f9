package unnamed

/** What became of the recorded greeting under review: closing asked to confirm the discard, or discarded. */
enum class PlaybackState {
    DiscardConfirmation,
    Discarded,
}

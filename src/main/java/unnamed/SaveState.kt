package unnamed

/** The save of a recorded greeting: under way or done. */
enum class SaveState {
    Loading,
    Success,
}

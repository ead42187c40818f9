package unnamed

/** The save of a recorded greeting: under way or done. */
sealed interface SaveState {
    data object Loading : SaveState

    data object Success : SaveState
}

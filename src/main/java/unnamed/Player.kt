package unnamed

/**
 * One recording or voicemail player of a list screen: which player it is and its current view state.
 */
data class Player(val id: PlayerId, val state: PlayerViewState) {
    val url: String get() = state.audioUrl
    val callId: Long get() = state.callId

    // The names the conversation list's voicemail player reads.
    val item: PlayerId get() = id
    val audioUrl: String get() = state.audioUrl
    val timeCode: Long get() = state.progress.toLong()
    val duration: Long get() = state.duration
    val playbackSpeedLabel: String get() = state.speedText
}

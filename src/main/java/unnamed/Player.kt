package unnamed

/**
 * One recording or voicemail player of a list screen: which player it is and its current view state.
 */
data class Player(val id: PlayerId, val state: PlayerViewState) {
    val url: String get() = state.audioUrl
    val callId: Long get() = state.callId
}

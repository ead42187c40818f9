package unnamed

/** A call's recording (or voicemail) in a list, played by the call's player. */
data class CallRecordingItem(val callId: Long, override val url: String) : PlayableItem {
    override val playerId: PlayerId get() = CallPlayerId(callId)
}

package unnamed

/** A message's audio attachment in a list, played by the message's player. */
data class MessageMediaItem(val engagementId: String, override val url: String) : PlayableItem {
    override val playerId: PlayerId get() = MessagePlayerId(engagementId)
}

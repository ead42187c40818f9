package unnamed

/** A media of a screen's list that a player plays: which player, and the media's URL. */
sealed interface PlayableItem {
    val playerId: PlayerId
    val url: String
}

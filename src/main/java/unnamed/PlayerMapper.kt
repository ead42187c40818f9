package unnamed

/**
 * Turns the player events of a list screen into the next [Player].
 */
interface PlayerMapper {
    fun createPlayer(id: PlayerId, url: String): Player
    fun withPlaybackSpeed(player: Player, speed: String): Player
    fun asPlaying(player: Player): Player
    fun asError(player: Player): Player
    fun asPaused(player: Player): Player
    fun asReset(player: Player): Player
    fun asCompleted(player: Player): Player
    fun withUrl(player: Player, newUrl: String): Player
    fun withDuration(player: Player, duration: Long): Player
    fun withElapsedTime(player: Player, elapsedTime: Long): Player
}

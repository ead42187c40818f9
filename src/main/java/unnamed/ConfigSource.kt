package unnamed

/**
 * The realtime (Pusher) cluster of the config last received and stored.
 */
interface ConfigSource {
    fun cluster(): String
}

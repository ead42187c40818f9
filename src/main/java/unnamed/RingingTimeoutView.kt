package unnamed

/**
 * Shown when an incoming call rang out without an answer.
 */
interface RingingTimeoutView {
    suspend fun displayRingingTimeout()
}

package unnamed

interface SuspendingTokenSource {

    /**
     * Null when no token is held.
     */
    val token: String?

    suspend fun refresh()
}

package unnamed

/**
 * A store whose values may still be kept in the legacy encrypted preferences. Also a
 * SuspendRunnable: running it moves them.
 */
interface Store : SuspendRunnable {
    /** Moves the values still kept in the encrypted preferences into the current stores. */
    suspend fun clearLegacyToken()

    override suspend fun invoke() = clearLegacyToken()
}

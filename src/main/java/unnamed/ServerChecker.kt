package unnamed

interface ServerChecker {
    /**
     * Suspends until the given server is checked, then returns its result.
     */
    suspend fun checkServer(server: String): ServerCheckResult
}

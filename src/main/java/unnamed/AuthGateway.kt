package unnamed

/**
 * Makes sure the session holds a valid token before the start screen fetches its data.
 */
interface AuthGateway {
    suspend fun ensureAuthenticated()
}

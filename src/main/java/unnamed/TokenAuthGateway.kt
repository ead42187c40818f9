package unnamed

/**
 * Makes sure of a valid token through the auth token provider, which refreshes a token close to
 * expiry.
 */
class TokenAuthGateway(private val authTokenProvider: AuthTokenProvider) : AuthGateway {
    override suspend fun ensureAuthenticated() {
        authTokenProvider.getAuthToken()
    }
}

package unnamed

import okhttp3.Response

class AuthTokenInterceptor : AuthInterceptor {
    companion object factory

    override fun getHeaders(): Map<String, String> = buildMap {
        put("Accept", "application/json")
        put("Garrotia-Platform", "android")
    }

    /**
     * A failure on the session or token-refresh endpoint is not retried with a refreshed token.
     */
    override fun shouldRetry(response: Response): Boolean = isAuthEndpointFailure(response)

    override fun clearToken() {
        // Nothing to do
    }

    override fun withBearer(bearerToken: String): String = "Bearer $bearerToken"

    private fun isAuthEndpointFailure(response: Response): Boolean {
        val path = response.request.url.encodedPath
        return when {
            // The session endpoint counts as a retryable failure whatever its status code.
            path == "/auth/v1/users/session" -> true
            path == "/auth/v2/tokens/refresh" -> {
                // Token refresh is retried only on 401 or 403.
                response.code == 401 || response.code == 403
            }

            else -> false
        }
    }
}

package unnamed

internal class GraphQLConnectionListener(
    val graphQLRepository: GraphQLRepository
) : AuthInterceptor {

    private fun hasErrors(response: Response): Boolean {
        return response.errors != null
    }

    /**
     * Builds a new unmodifiable map on each call, holding only the platform header.
     */
    override fun getHeaders(): Map<String, String> = MapUtils.mutableMap().run {
        put("Garrotia-Platform", "android")
        MapUtils.unmodifiable(this)
    }

    /**
     * The token is returned unchanged, with no "Bearer " prefix added.
     */
    override fun withBearer(bearerToken: String): String = bearerToken

    /**
     * Retries whenever errors is non-null, even when the list is empty.
     */
    override fun shouldRetry(response: Response): Boolean {
        return hasErrors(response)
    }

    override fun clearToken() {
        graphQLRepository.closeConnection()
    }
}

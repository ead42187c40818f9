package unnamed

/**
 * Storage for the access token.
 */
interface TokenStorage {
    suspend fun getAccessToken(): String?
    suspend fun saveToken(token: String)
    /**
     * Clearing returns a nullable String, unlike saveToken, which returns nothing.
     */
    suspend fun clearToken(): String?
}

package unnamed

/**
 * Represents a failure during the token refresh process.
 *
 * @property errorMessage A message describing the error.
 */
internal data class TokenRefreshFailure(
    override val name: String = "Failed to refresh token",
    val errorMessage: String?
) : Named

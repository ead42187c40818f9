/*
 * Auth tokens, expiry values and the auth strategy, all held as plain strings.
 */
package unnamed

data class UnifiedAuthData(
    val idToken: String,
    val refreshToken: String,
    val expiresIn: String,
    val refreshTokenExpirationDate: String,
    val authStrategy: String
)

package unnamed

/**
 * The tokens the auth server hands back on a refresh.
 */
data class RefreshedTokens(val idToken: String, val refreshToken: String)

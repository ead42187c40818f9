/*
 * Holds the expiration title, sub-description and vendor texts, each with a default so no
 * arguments are needed.
 */
package unnamed

data class TokenExpirationViewState(
    val expirationTitle: String = "",
    val expirationSubDesc: String = "",
    val vendor: String = ""
)

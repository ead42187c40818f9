/*
 * Action info with a location and a name defaulting to a fixed label.
 */
package unnamed

data class RefreshTokenExpired(
    override val location: String,
    override val name: String = "Refresh token expired",
) : ActionInfo

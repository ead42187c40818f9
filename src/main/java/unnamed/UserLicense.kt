package unnamed

/**
 * A licence of the user as the GetUserLicenses query gives it: its product name and whether it is active.
 */
data class UserLicense(val active: Boolean, val name: String)

package unnamed

/**
 * The signed-in user, as the session and the cache hold it.
 */
typealias CurrentUser = User

package unnamed

/**
 * The signed-in user, or null when nobody is signed in.
 */
interface CurrentUserProvider {
    suspend fun getCurrentUser(): CurrentUser?
}

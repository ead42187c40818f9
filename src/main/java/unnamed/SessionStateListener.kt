package unnamed

/** The session's sign-out state, and the redirect to sign-in that a sign-out leaves pending. */
interface SessionStateListener {
    val isSignOutInProgress: Boolean

    fun setSignOutInProgress(value: Boolean)

    suspend fun redirectToSignIn()
}

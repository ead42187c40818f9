package unnamed

/** Where the session sends the user when it ends: the sign-in screen, or the SAML logout page. */
interface SessionPresenter2 {
    suspend fun redirectToSignIn(signOutReason: Named)

    fun redirectToSamlLogout(samlLogoutUrl: String)
}

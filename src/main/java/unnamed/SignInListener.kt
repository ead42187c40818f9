package unnamed

/**
 * Takes the deep link that brings the user back from the browser sign-in (unified login or SAML).
 * SignInInteractor implements it.
 */
interface SignInListener {
    suspend fun onDeepLinkDataReceived(data: String)
}

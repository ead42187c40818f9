package unnamed

/** Handles the deep link that brings the sign-in (SAML or unified login) result back to the app. */
interface OnSamlSignInCodeReceivedUseCase : SignInListener {
    suspend operator fun invoke(data: String) = onDeepLinkDataReceived(data)
}

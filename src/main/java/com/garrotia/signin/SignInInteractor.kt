/*
 * Turns sign-in deep links into session actions and UI callbacks. onDeepLinkDataReceived parses
 * the string and branches on the URI host. The SAML host only clears the session. The unified
 * login host reads token query parameters and logs the outcome; it then either reports empty
 * tokens and clears the session, or hands a UnifiedAuthData to whichever UnifiedAuthCallbacks the
 * router reaches. A URI with any other host does nothing. The SessionController methods forward to
 * the injected sessionSignOutUseCase, the same object the class delegates that interface to.
 */
package com.garrotia.signin

import com.garrotia.entity.analytics.LogType
import com.garrotia.navigation.IRouter
import unnamed.CallLogger
import unnamed.SessionController
import unnamed.OnSamlSignInCodeReceivedUseCase
import unnamed.SignOutReason
import unnamed.UnifiedAuthCallbacks
import unnamed.UnifiedAuthData
import unnamed.UriProvider

/**
 * Interactor for handling sign-in callbacks and session management processes
 *
 * @property unifiedLoginHost Host for the unified login process
 * @property samlHost Host for the SAML process
 * @property uriProvider Parses the deep link data into a URI
 * @property router Dispatches the sign-in result to the view delegate
 * @property monitorGateway Monitoring utility
 * @property sessionSignOutUseCase Handles the session sign out
 */
class SignInInteractor(
    private val unifiedLoginHost: String,
    private val samlHost: String,
    private val uriProvider: UriProvider,
    private val router: IRouter,
    private val monitorGateway: CallLogger,
    private val sessionSignOutUseCase: SessionController
) : OnSamlSignInCodeReceivedUseCase, SessionController by sessionSignOutUseCase {

    /**
     * Query parameter keys read from a unified login URI.
     */
    companion object {
        // Query parameter names of the unified login deep link
        private const val UNIFIED_DATA_ID_TOKEN = "id_token"
        private const val UNIFIED_DATA_REFRESH_TOKEN = "refresh_token"
        private const val UNIFIED_DATA_EXPIRATION_DATE = "expires_in"
        private const val UNIFIED_DATA_REFRESH_TOKEN_EXPIRATION_DATE = "refresh_token_expiration_date"
        private const val UNIFIED_DATA_AUTH_STRATEGY = "auth_strategy"
    }

    /**
     * Hosts are matched by equality in order, so if both host strings were equal the SAML branch
     * would win. For example, a URI with host unifiedLoginHost and query
     * id_token=a&refresh_token=b succeeds, with expiresIn, refreshTokenExpirationDate and
     * authStrategy all "".
     */
    override suspend fun onDeepLinkDataReceived(data: String) {
        val uriData = uriProvider.parse(data)
        when (uriData.host) {
            samlHost -> {
                clearSession()
            }
            unifiedLoginHost -> {
                // orEmpty makes a missing parameter and an empty value such as "id_token=" look
                // the same. Only emptiness is checked, so a value of whitespace counts as present.
                val idToken = uriData.getQueryParameter(UNIFIED_DATA_ID_TOKEN).orEmpty()
                val refreshToken = uriData.getQueryParameter(UNIFIED_DATA_REFRESH_TOKEN).orEmpty()
                val expirationDate = uriData.getQueryParameter(UNIFIED_DATA_EXPIRATION_DATE).orEmpty()
                val refreshTokenExpirationDate = uriData.getQueryParameter(UNIFIED_DATA_REFRESH_TOKEN_EXPIRATION_DATE).orEmpty()
                val authStrategy = uriData.getQueryParameter(UNIFIED_DATA_AUTH_STRATEGY).orEmpty()
                // Only the two tokens are required; the expiry fields and the auth strategy may be
                // empty.
                if (idToken.isEmpty() || refreshToken.isEmpty()) {
                    // The failure log records only whether each token was empty, never the token
                    // values.
                    monitorGateway.logTypedEvent(
                        null,
                        LogType.ERROR,
                        "SignIn | Failed",
                        mapOf(
                            "error_code" to "AUTH_001",
                            "error_message" to "Empty id or refresh token",
                            "source" to "unified_login",
                            "id_token_empty" to idToken.isEmpty(),
                            "refresh_token_empty" to refreshToken.isEmpty()
                        )
                    )
                    // Callbacks are notified before the session is cleared.
                    router.callViewDelegateByType<UnifiedAuthCallbacks> { onEmptyToken() }
                    clearSession()
                } else {
                    // authStrategy is logged as received, possibly "".
                    monitorGateway.logTypedEvent(
                        null,
                        LogType.INFO,
                        "SignIn | Success",
                        mapOf(
                            "source" to "unified_login",
                            "auth_strategy" to authStrategy
                        )
                    )
                    // The expiry values pass through as raw strings without parsing or validation.
                    val unifiedAuthData = UnifiedAuthData(
                        idToken = idToken,
                        refreshToken = refreshToken,
                        expiresIn = expirationDate,
                        refreshTokenExpirationDate = refreshTokenExpirationDate,
                        authStrategy = authStrategy
                    )
                    router.callViewDelegateByType<UnifiedAuthCallbacks> {
                        onUnifiedLogin(unifiedAuthData)
                    }
                }
            }
        }
    }

    /**
     * Forwards to the same object the class delegates SessionController to, so this behaves like
     * the delegated call.
     */
    override suspend fun signOutWithReason(signOutReason: SignOutReason) {
        sessionSignOutUseCase.signOutWithReason(signOutReason)
    }

    override suspend fun clearSession() {
        sessionSignOutUseCase.clearSession()
    }
}

/*
 * Builds the map sent with a sign-out: the reason's name, extra fields that depend on the reason's
 * type, and token expiration values read from the gateway on each call.
 */
package com.garrotia.core.android.session

import unnamed.ActionInfo
import unnamed.Named
import unnamed.SignOutPayloadProvider
import unnamed.TokenExpirationGateway
import unnamed.TokenRefreshFailure

internal class SessionMapper(
    private val tokenExpirationGateway: TokenExpirationGateway
) : SignOutPayloadProvider {
    override suspend fun buildSignOutPayload(signOutReason: Named): Map<String, Any?> =
        buildMap {
            put("name", signOutReason.name)
            if (signOutReason is ActionInfo) {
                put("location", signOutReason.location)
            }
            if (signOutReason is TokenRefreshFailure) {
                // A null message leaves the key out entirely instead of storing a null value.
                signOutReason.errorMessage?.let {
                    put("error_message", it)
                }
            }
            put("days_before_expiration", tokenExpirationGateway.getRemainingSeconds())
            put("token_expiration_date", tokenExpirationGateway.getExpirationDate())
        }
}

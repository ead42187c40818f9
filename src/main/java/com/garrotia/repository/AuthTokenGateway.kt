/*
 * Supplies the access token through AuthTokenProvider, refreshing it first when the stored JWT is
 * well-formed and expiring soon. A refresh sends both stored tokens and a device id to the remote
 * user data source, then writes the returned tokens back to ApiAuthRepository so later reads see
 * them. Empty refresh tokens are logged as INFO events but never stop the flow.
 */
package com.garrotia.repository

import com.garrotia.api.rest.user.RemoteUserDataSource
import com.garrotia.entity.analytics.LogType
import unnamed.ApiAuthRepository
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AuthTokenProvider
import unnamed.CallLogger
import unnamed.JwtProvider
import unnamed.RefreshedTokens
import unnamed.TokenStorage
import unnamed.UserRepository

class AuthTokenGateway(
    private val remoteUserDataSource: RemoteUserDataSource,
    private val jwtProvider: JwtProvider,
    private val monitorGateway: CallLogger,
    private val userRepository: UserRepository,
    private val apiAuthRepository: ApiAuthRepository,
    private val instanceIdProvider: TokenStorage,
) : AuthTokenProvider {

    /**
     * A token that is not well-formed or not expiring soon is returned unchanged; otherwise a
     * failed refresh yields null and a successful one yields the new idToken.
     */
    override suspend fun getAuthToken(): String? {
        val accessToken = apiAuthRepository.getAccessToken()
        return if (jwtProvider.isWellFormed(accessToken) && jwtProvider.isExpiringSoon(accessToken)) {
            when (val sessionTokens = refreshToken()) {
                is ApiError -> null
                is ApiSuccess -> sessionTokens.value.idToken
            }
        } else {
            accessToken
        }
    }

    private suspend fun logEmptyToken() {
        // The Exception is never thrown; it only captures the calling stack trace for the log.
        monitorGateway.logTypedEvent(
            user = userRepository.getCurrentUser(),
            type = LogType.INFO,
            event = "Token Lifetime | empty token",
            properties = mapOf("stacktrace" to Exception().stackTraceToString()),
        )
    }

    suspend fun refreshToken(): ApiResult<RefreshedTokens> {
        val accessToken = apiAuthRepository.getAccessToken()
        val refreshToken = apiAuthRepository.getRefreshToken()
        if (refreshToken.isEmpty()) {
            logEmptyToken()
        }
        // A null from clearToken becomes an empty deviceId rather than aborting the call.
        val instanceId = instanceIdProvider.clearToken().orEmpty()
        val result = remoteUserDataSource.refreshToken(
            token = refreshToken,
            idToken = accessToken,
            deviceId = instanceId,
        )
        // The result is returned as is either way; on ApiError the stored tokens stay untouched.
        when (result) {
            is ApiSuccess -> {
                val idToken = result.value.idToken
                val sessionToken = result.value.refreshToken
                storeSessionsTokenInfos(idToken, sessionToken)
            }
            is ApiError -> {}
        }

        return result
    }

    /**
     * A null field is skipped and its stored value kept; an empty session token is logged yet
     * still saved.
     */
    private suspend fun storeSessionsTokenInfos(idToken: String?, sessionToken: String?) {
        if (idToken != null) {
            apiAuthRepository.setToken(idToken)
        }
        if (sessionToken != null) {
            if (sessionToken.isEmpty()) {
                logEmptyToken()
            }
            apiAuthRepository.updateTokens(sessionToken, null)
        }
    }
}

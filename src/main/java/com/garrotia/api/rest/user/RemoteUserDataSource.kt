/*
 * Implements the user data source over two web services, one for user data and one for
 * authentication, and turns each HTTP call into an ApiResult. Every method follows the same path:
 * build a request body if one is needed, call the service, and wrap a mapped non-null body with
 * success. Otherwise the response goes to ResponseResultMapper.fromResponse, and an IOException
 * thrown by the call goes to ResponseResultMapper.fromException. Calls share no state beyond the
 * injected services and mappers, so they need no particular order.
 */
package com.garrotia.api.rest.user

import com.garrotia.api.rest.user.model.auth.RemoteChangePasswordBody
import com.garrotia.api.rest.user.model.auth.RemoteLogoutBody
import com.garrotia.api.rest.user.model.availability.RemoteAvailability
import com.garrotia.api.rest.user.model.user.RemoteUserAvatar
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Line
import java.io.IOException
import unnamed.ApiResult
import unnamed.AuthApi
import unnamed.AvailabilityFormatter
import unnamed.LineMapper5
import unnamed.RefreshToken
import unnamed.RefreshTokenMapper
import unnamed.ResponseResultMapper
import unnamed.TwilioAccessToken
import unnamed.TwilioAccessTokenMapper
import unnamed.User
import unnamed.UserApi
import unnamed.UserDataSource
import unnamed.UserMapper
import unnamed.success

class RemoteUserDataSource(
    private val userWebService: UserApi,
    private val userAuthWebService: AuthApi,
    private val userMapper: UserMapper,
    private val availabilityPreferenceMapper: AvailabilityFormatter,
    private val lineMapper: LineMapper5,
    private val twilioAccessTokenMapper: TwilioAccessTokenMapper,
    private val refreshTokenMapper: RefreshTokenMapper,
) : UserDataSource {
    override suspend fun getCallAuthorizationToken(deviceId: String): ApiResult<TwilioAccessToken> {
        return try {
            val response = userWebService.getTwilioAccessToken(deviceId)
            // A null body, such as on an error status, falls through the elvis operator so the
            // error is mapped from the response itself.
            response.body()?.let {
                success(twilioAccessTokenMapper.map(it))
            } ?: ResponseResultMapper.fromResponse(response)
        }
        catch (e: IOException) {
            // Only IOException is caught here; any other exception propagates to the caller.
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun signOut(deviceId: String, token: String): ApiResult<Unit> {
        return try {
            val response = userAuthWebService.logout(
                logout = RemoteLogoutBody(
                    deviceId = deviceId,
                    refreshToken = token
                )
            )
            // Logout checks the status code rather than the body, so a successful reply with an
            // empty body still counts as success.
            if (response.isSuccessful) {
                success(Unit)
            } else {
                ResponseResultMapper.fromResponse(response)
            }
        }
        catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun getUserLines(): ApiResult<List<Line>> {
        return try {
            val response = userWebService.getCurrentUser()
            response.body()?.let {
                // The whole current user is fetched, but only its lines are kept and mapped one by
                // one.
                success(it.lines.map(lineMapper::mapToLine))
            } ?: ResponseResultMapper.fromResponse(response)
        }
        catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun getCurrentUser(): ApiResult<Pair<User, List<Line>>> {
        return try {
            val response = userWebService.getCurrentUser()
            response.body()?.let {
                // User and lines are mapped from the same single response, so the pair always
                // describes one snapshot of the user.
                success(userMapper.map(it) to it.lines.map(lineMapper::mapToLine))
            } ?: ResponseResultMapper.fromResponse(response)
        }
        catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun changeUserPasswordViaEmail(email: String): ApiResult<Unit> {
        return try {
            val response = userAuthWebService.changePassword(
                request = RemoteChangePasswordBody(email)
            )
            // Success here requires a non-null body, unlike signOut, which looks only at the
            // status.
            response.body()?.let {
                success(Unit)
            } ?: ResponseResultMapper.fromResponse(response)
        }
        catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun refreshToken(token: String, idToken: String, deviceId: String): ApiResult<RefreshToken> {
        return try {
            // The refresh token is sent with a "Bearer " prefix, so token abc goes out as "Bearer
            // abc". The idToken and deviceId are passed unchanged.
            val response = userAuthWebService.refreshTokens(
                refreshToken = "Bearer $token",
                idToken = idToken,
                deviceId = deviceId
            )
            response.body()?.let {
                success(refreshTokenMapper.map(it))
            } ?: ResponseResultMapper.fromResponse(response)
        } catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun updateAvailabilityPreference(
        availabilityPreference: AvailabilityPreference,
        userId: Int,
    ): ApiResult<Unit> {
        // The body is built before the try block. It carries userId as its id, and the same userId
        // is also passed as a separate argument to the call.
        val body = RemoteAvailability(
            id = userId,
            state = availabilityPreferenceMapper.toRemote(availabilityPreference)
        )
        return try {
            val response = userWebService.updateAvailability(userId, body)
            response.body()?.let {
                success(Unit)
            } ?: ResponseResultMapper.fromResponse(response)
        } catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    override suspend fun updateUserAvatar(userId: Int, avatarUrl: String?): ApiResult<Unit> {
        return try {
            // A null avatarUrl is sent as an empty string through orEmpty, so the request body
            // never holds null.
            val body = RemoteUserAvatar(
                avatarUrl = avatarUrl.orEmpty()
            )
            val response = userWebService.updateAvatar(userId, body)
            response.body()?.let {
                success(Unit)
            } ?: ResponseResultMapper.fromResponse(response)
        } catch (e: IOException) {
            ResponseResultMapper.fromException(e)
        }
    }

    companion object
}

/*
 * Each call returns an ApiResult, and the sign-out and update calls carry Unit, so those report
 * only success or failure. Token and sign-out calls are keyed by the device id.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Line

/**
 * The user's account on the REST API: tokens, sign-out, profile, lines and availability preference.
 */
interface UserDataSource {
    suspend fun getCallAuthorizationToken(deviceId: String): ApiResult<TwilioAccessToken>

    suspend fun signOut(deviceId: String, token: String): ApiResult<Unit>

    suspend fun getUserLines(): ApiResult<List<Line>>

    suspend fun getCurrentUser(): ApiResult<Pair<User, List<Line>>>

    suspend fun changeUserPasswordViaEmail(email: String): ApiResult<Unit>

    /**
     * Refreshing needs the current token, the id token and the device id together.
     */
    suspend fun refreshToken(token: String, idToken: String, deviceId: String): ApiResult<RefreshToken>

    suspend fun updateAvailabilityPreference(availabilityPreference: AvailabilityPreference, userId: Int): ApiResult<Unit>

    suspend fun updateUserAvatar(userId: Int, avatarUrl: String?): ApiResult<Unit>
}

/*
 * Declares Retrofit calls for refreshing tokens, ending the session and changing the password.
 * Each suspend method returns the raw Response, so callers check the status and body themselves.
 */
package unnamed

import com.garrotia.api.rest.user.model.auth.RefreshTokenResponse
import com.garrotia.api.rest.user.model.auth.RemoteChangePasswordBody
import com.garrotia.api.rest.user.model.auth.RemoteLogoutBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

    @POST("/auth/v2/tokens/refresh")
    suspend fun refreshTokens(
        @Header("Authorization") refreshToken: String,
        @Header("X-Id-Token") idToken: String,
        @Header("Garrotia-Device-Id") deviceId: String
    ): Response<RefreshTokenResponse>

    @HTTP(
        method = "DELETE",
        path = "/auth/v1/users/session?type=android",
        hasBody = true
    )
    suspend fun logout(@Body logout: RemoteLogoutBody): Response<Unit?>

    @POST("/auth/v1/users/password/recover?type=change_password")
    suspend fun changePassword(@Body request: RemoteChangePasswordBody): Response<Unit?>
}

package unnamed

import com.garrotia.api.rest.user.model.auth.RefreshTokenResponse
import com.garrotia.api.rest.user.model.auth.RemoteChangePasswordBody
import com.garrotia.api.rest.user.model.auth.RemoteLogoutBody
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header

interface AuthApi {

    /**
     * The refresh token is sent as given in Authorization, so any scheme prefix must already be in
     * the string.
     */
    @xA0("/auth/v2/tokens/refresh")
    suspend fun refreshTokens(
        @Header("Authorization") refreshToken: String,
        @Header("X-Id-Token") idToken: String,
        @Header("Garrotia-Device-Id") deviceId: String
    ): ApiResponse<RefreshTokenResponse>

    @HTTP(
        method = "DELETE",
        path = "/auth/v1/users/session?type=android",
        hasBody = true
    )
    suspend fun logout(@Body logout: RemoteLogoutBody): ApiResponse<Unit?>

    @kL1("/auth/v1/users/password/recover?type=change_password")
    suspend fun changePassword(@Body request: RemoteChangePasswordBody): ApiResponse<Unit?>
}

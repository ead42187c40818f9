/*
 * Retrofit endpoints for the current user, availability, avatar and Twilio token; Response return
 * types let callers read HTTP status without exceptions on error codes.
 */
package unnamed

import com.garrotia.api.rest.user.model.availability.RemoteAvailability
import com.garrotia.api.rest.user.model.user.RemoteUser
import com.garrotia.api.rest.user.model.user.RemoteUserAvatar
import com.garrotia.service.common.api.model.token.RemoteTwilioAccessToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * The fixed type query stays in the path; device_id is appended as a second parameter.
     */
    @GET("/v3/metadata?type=android")
    suspend fun getTwilioAccessToken(
        @Query("device_id") deviceId: String,
    ): Response<RemoteTwilioAccessToken>

    @PUT("/v5/users/{userId}")
    suspend fun updateAvailability(
        @Path("userId") userId: Int,
        @Body request: RemoteAvailability,
    ): Response<Unit>

    /**
     * Same PUT endpoint as updateAvailability; only the body type differs.
     */
    @PUT("/v5/users/{userId}")
    suspend fun updateAvatar(
        @Path("userId") userId: Int,
        @Body remoteAvatar: RemoteUserAvatar,
    ): Response<Unit>

    @GET("/v5/users/current_user")
    suspend fun getCurrentUser(): Response<RemoteUser>
}

/*
 * Retrofit endpoints for a user's availabilities and wrap-up time that return raw Response objects
 * carrying status codes.
 */
package unnamed

import com.garrotia.api.rest.user.model.availability.RemoteAvailabilities
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface UserAvailabilityApi {
    /**
     * The rules[]=phone_v4 query is fixed in the path and sent with every request.
     */
    @GET("v3/users/{userId}/availabilities?rules[]=phone_v4")
    suspend fun getAvailabilities(@Path("userId") userId: Int): Response<RemoteAvailabilities>

    /**
     * The leading slash makes this path resolve from the host root, while the path above resolves
     * relative to the base URL.
     */
    @DELETE("/v3/users/{userId}/wrap_up_time")
    suspend fun getWrapUpTime(@Path("userId") userId: Int): Response<ResponseBody>
}

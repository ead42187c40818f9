/*
 * Retrofit endpoint that POSTs an avatar image as a multipart part to the given user's image path
 * and returns the raw Response.
 */
package unnamed

import com.garrotia.api.rest.avatar.model.RemoteFileUpload
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AvatarApi {
    @Multipart
    @POST("v1/users/{userId}/image")
    suspend fun uploadAvatar(
        @Path("userId") userId: Int,
        @Part file: MultipartBody.Part
    ): Response<RemoteFileUpload>
}

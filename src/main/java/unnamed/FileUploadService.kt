/*
 * Retrofit service that posts a multipart form to a URL given on each call. Each map entry becomes
 * a part named by its key, and one file part is added. Only the response status and headers are
 * returned, with no parsed body.
 */
package unnamed

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Uploads a file in a multipart request.
 */
interface FileUploadService {
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @PartMap formData: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Response<Unit>
}

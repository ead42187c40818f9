package unnamed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The REST service of the company's phone lines (numbers). */
interface CallQualityStore {
    @GET("v3/numbers/{id}")
    suspend fun getLine(@Path("id") id: Int): Response<RemoteLine>
}

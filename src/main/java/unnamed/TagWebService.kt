/*
 * Retrofit endpoints that post call taggings and extend mandatory tagging. Each returns the raw
 * Response with no body, so callers must check its status.
 */
package unnamed

import com.garrotia.service.api.model.tag.RemoteTags
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The REST service of call taggings. */
interface TagWebService {
    @POST("v3/taggings")
    suspend fun createCallTag(@Body taggings: RemoteTags): Response<Unit>

    @POST("v3/taggings/mandatory_tagging/extend")
    suspend fun extendMandatoryTagging(@Body body: ExtendMandatoryTaggingDto): Response<Unit>
}

/*
 * Declares Retrofit suspend endpoints that read a live call's metadata by call id and post a call
 * action.
 */
package unnamed

import com.garrotia.api.rest.incall.model.RemoteCallAction
import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RemoteCallApi {

    @GET("/v3/livecall/metadata/{call_uuid}.json")
    suspend fun getCallMetadata(
        @Path("call_uuid") callId: String
    ): Response<RemoteCallMetadata>

    /**
     * With a Response return type, non-2xx statuses arrive as a Response rather than as an
     * exception.
     */
    @POST("/v3/livecall/flows.json")
    suspend fun postCallActions(
        @Body callAction: RemoteCallAction
    ): Response<Void>

}

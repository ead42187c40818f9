package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteBadRatingReason
import com.garrotia.api.rest.call.listing.model.RemoteCallRecording
import com.garrotia.api.rest.call.listing.model.RemoteHistoryItem
import com.garrotia.api.rest.call.listing.model.RemoteListHistory
import com.garrotia.api.rest.call.listing.model.RemoteRating
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The REST call listing: the user's call history, one call, its recording and its rating. */
interface UserStore {

    @PUT("/v4/calls/{call_id}/rating.json")
    suspend fun setCallGrade(@Path("call_id") callId: String, @Body rating: RemoteRating): Response<Unit>

    @GET("/v4/calls/{call_id}.json")
    suspend fun getCall(@Path("call_id") callId: Long): Response<RemoteHistoryItem>

    /** perPage calls, newest first, older than the call callStartId when it is given. */
    @GET("/v4/calls.json")
    suspend fun getCallHistoryPage(
        @Query("per_page") perPage: Int,
        @Query("from_id") callStartId: Long?,
    ): Response<RemoteListHistory>

    /** A secured recording URL is resolved by asking it for its public one. */
    @GET
    suspend fun resolveSecuredUrl(@Url securedUrl: String): Response<RemoteCallRecording>

    @GET("/v4/calls/{call_id}/recording.json")
    suspend fun getRecordingUrl(@Path("call_id") callId: Long): Response<RemoteCallRecording>

    @POST("/v4/calls/{call_id}/bad_rating_reasons.json")
    suspend fun sendBadRatingReason(
        @Path("call_id") callId: String,
        @Body badRatingReason: RemoteBadRatingReason,
    ): Response<Unit>

    @GET("/v4/calls.json")
    suspend fun searchCallHistory(
        @Query("per_page") per_page: Int,
        @Query("order_asc") order_asc: Boolean,
        @Query("term") term: String?,
        @Query("types[]") types: List<String>?,
        @Query("tags[]") tag_ids: List<String>?,
        @Query("contacts[]") contact_ids: List<String>?,
        @Query("users[]") user_ids: List<String>?,
        @Query("from_date") from_date: String?,
        @Query("to_date") to_date: String?,
        @Query("lines[]") line_ids: List<String>?,
    ): Response<RemoteListHistory>
}

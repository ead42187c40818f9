/*
 * Retrofit service for the call listing endpoints under v4/calls. It reads and searches the call
 * history, resolves recording URLs and sends ratings. Each method returns the raw Response, so
 * callers check the HTTP status and body themselves.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteBadRatingReason
import com.garrotia.api.rest.call.listing.model.RemoteCallRecording
import com.garrotia.api.rest.call.listing.model.RemoteCallRecordingUrl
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

/** The call listing API (Retrofit): the history's calls, their recordings and their ratings. */
interface UserStore {
    /**
     * callId is a String here, while getCall and getRecordingUrl take a Long id.
     */
    @PUT("v4/calls/{id}/rating")
    suspend fun setCallGrade(@Path("id") callId: String, @Body rating: RemoteRating): Response<Unit>

    @GET("v4/calls/{id}")
    suspend fun getCall(@Path("id") id: Long): Response<RemoteHistoryItem>

    /**
     * Pages by per_page and from_id; a null callStartId leaves from_id out of the query.
     */
    @GET("v4/calls")
    suspend fun getCallHistoryPage(
        @Query("per_page") perPage: Int,
        @Query("from_id") callStartId: Long?
    ): Response<RemoteListHistory>

    @GET
    suspend fun resolveSecuredUrl(@Url securedUrl: String): Response<RemoteCallRecordingUrl>

    @GET("v4/calls/{id}/recording")
    suspend fun getRecordingUrl(@Path("id") callId: Long): Response<RemoteCallRecording>

    @POST("v4/calls/{id}/bad_rating_reasons")
    suspend fun sendBadRatingReason(
        @Path("id") callId: String,
        @Body badRatingReason: RemoteBadRatingReason
    ): Response<Unit>

    /**
     * Same endpoint as getCallHistoryPage, but with filters. Null arguments are omitted, and each
     * list is sent as a repeated key, such as types[]=a&types[]=b.
     */
    @GET("v4/calls")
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
        @Query("lines[]") line_ids: List<String>?
    ): Response<RemoteListHistory>
}

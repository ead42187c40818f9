package unnamed

/** The calls of the history as the call listing API gives them: one call, pages, a search, recordings and ratings. */
interface CallRepository {
    suspend fun rateCall(callId: String, grade: Int): ApiResult<Unit>

    suspend fun getCall(id: Long): ApiResult<Call3>

    /** A page of [perPage] calls before [callStartId], with the server's total call count. */
    suspend fun fetchCallHistory(perPage: Int, callStartId: Long?): ApiResult<Pair<List<Call3>, Int>>

    suspend fun getRecordUrl(securedUrl: String): ApiResult<String>

    suspend fun getCallRecordingProxyUrl(callId: Long): ApiResult<String>

    suspend fun sendBadRatingReason(callId: String, value: String): ApiResult<Unit>

    suspend fun searchCallHistory(
        perPage: Int,
        query: String?,
        callFilter: CallFilter?,
        conferenceTagId: String?,
        voicemailDropTagId: String?
    ): ApiResult<List<Call3>>
}

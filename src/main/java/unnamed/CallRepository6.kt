/*
 * Declares suspending call operations (grading, fetching a call or a history page, resolving
 * secured and recording URLs, editing notes and searching history), each wrapping its outcome in
 * an ApiResult.
 */
package unnamed

import kotlin.Pair

interface CallRepository6 {
    suspend fun setCallGrade(
        callId: String,
        grade: Int
    ): ApiResult<Unit>

    suspend fun getCall(
        id: Long
    ): ApiResult<Call3>

    /**
     * Returns a history page as a list of calls paired with an Int; callStartId is nullable, so a
     * page can be requested without a start id.
     */
    suspend fun getCallHistoryPage(
        perPage: Int,
        callStartId: Long?
    ): ApiResult<Pair<List<Call3>, Int>>

    /**
     * Resolves the given [securedUrl].
     *
     * @return The resolved URL
     */
    suspend fun resolveSecuredUrl(
        securedUrl: String
    ): ApiResult<String>

    /**
     * Returns the recording URL of the call with specified [callId].
     */
    suspend fun getRecordingUrl(
        callId: Long
    ): ApiResult<String>

    suspend fun updateCallNotes(
        callId: String,
        value: String
    ): ApiResult<Unit>

    suspend fun searchCallHistory(
        perPage: Int = 50,
        query: String,
        callFilter: CallFilter,
        conferenceTagId: String,
        voicemailDropTagId: String
    ): ApiResult<List<Call3>>
}

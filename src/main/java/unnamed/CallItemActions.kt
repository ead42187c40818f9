/*
 * Declares the actions on one call of the history: rating it, reporting a bad rating reason,
 * resolving a secured URL, and adding, editing or deleting notes or replacing tags, each result
 * wrapped in ApiResult.
 */
package unnamed

import com.garrotia.entity.BadReasonType

/**
 * The contract CallItemActionRepository fulfils; its members are the ones the implementation overrides.
 */
interface CallItemActions {
    /**
     * callId is a String here and in reportBadReason, but a Long in the note and tag methods.
     */
    suspend fun rateCall(callId: String, grade: Int): ApiResult<Unit>

    suspend fun fetchSecuredUrl(securedUrl: String): ApiResult<String>

    suspend fun addCallNote(callId: Long, content: String): ApiResult<Call3>

    suspend fun updateCallTags(callId: Long, tags: List<Tag>): ApiResult<Call3>

    suspend fun deleteCallNote(callId: Long, noteId: String): ApiResult<Call3>

    suspend fun reportBadReason(callId: String, reason: BadReasonType): ApiResult<Unit>

    suspend fun editCallNote(callId: Long, noteId: String, content: String): ApiResult<NoteAndCall>
}

/*
 * Suspending reads and writes for calls. It resolves a CallActor, optionally from a remote source,
 * refreshes one call and updates or deletes lists of calls. It also fetches a call's contact,
 * line, transfer, transcriptions, recording and notes, plus tags for many calls. Nullable returns
 * are lookups that may find nothing, and tags come wrapped in a Result.
 */
package unnamed

import com.garrotia.entity.Line

@Suppress("TooManyFunctions")
interface CallDataSource {

    suspend fun fetchActor(
        callActor: CallActor,
        allowRemoteFetch: Boolean
    ): CallActor?

    suspend fun refreshCall(callItem: Call): Call?

    suspend fun updateCalls(list: List<Call>): List<Call>

    suspend fun deleteCalls(list: List<Call>): List<Call>

    suspend fun getCallContact(callItem: Call): CallContact?

    suspend fun getCallLine(call: Call): Line?

    suspend fun getCallTransfer(callItem: Call): CallTransfer?

    suspend fun getCallTags(calls: List<Call>): Result<List<String>>

    suspend fun getCallTranscriptions(call: Call): Transcriptions

    suspend fun getCallRecording(call: Call): CallRecording

    suspend fun getCallNotes(callItem: Call): List<CallNote>
}

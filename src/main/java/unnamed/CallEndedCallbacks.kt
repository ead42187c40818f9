/*
 * Most members suspend and must run in a coroutine; onEditNote and closeMandatoryTagging are plain
 * calls. The live call arrives as Call2 and the history item as Call3, so members such as
 * publishRating and onCallQualityWarningsClicked take different call types.
 */
package unnamed

import com.garrotia.entity.BadReasonType

/**
 * What the call-ended screen asks of its controller: use cases, navigation and tracking.
 */
interface CallEndedCallbacks {
    suspend fun onFetchCallDetails(call: Call2)
    suspend fun onAddNote(callId: Long)
    fun onEditNote(callId: Long, noteId: String, noteContent: String)
    /**
     * Contact changes come as two id lists, added-or-updated and deleted, together with the call
     * they concern.
     */
    suspend fun onContactsChanged(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>, callItem: Call3)
    /**
     * deleteNote returns a nullable Call3, so a caller must handle null.
     */
    suspend fun deleteNote(callId: Long, noteId: String): Call3?
    suspend fun refreshContactByPhoneNumber(phoneNumberAsId: String, callItem: Call3)
    suspend fun updatePeople(people: ContactInfo)
    suspend fun onTagClicked(callId: Long)
    suspend fun onContextualAction(payload: ContextualAction)
    suspend fun publishRating(call: Call2, rating: Int)
    suspend fun canAutoClose(): Boolean
    suspend fun submitBadRating(call: Call2, type: BadReasonType, rating: Int)
    suspend fun scheduleExtendMandatoryTagging()
    suspend fun closeConversation(callId: Long, autoClose: Boolean)
    fun closeMandatoryTagging()
    suspend fun trackBadRatingNoReason(call: Call2, rating: Int)
    suspend fun onCallQualityWarningsClicked(call: Call3)
    suspend fun onPayload(payload: ContactEditionPayload)
    suspend fun isUserAlreadyInCall(): Boolean
}

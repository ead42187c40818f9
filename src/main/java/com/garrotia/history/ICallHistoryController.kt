package com.garrotia.history

interface ICallHistoryController {
    /**
     * Method says which user gesture started the refresh.
     */
    suspend fun refresh(method: Method)

    suspend fun syncCallHistory()

    /**
     * Clears the call history data for the current user.
     */
    suspend fun clearCallHistory()

    /**
     * Fetches the page of call history that follows the oldest loaded call.
     */
    suspend fun fetchMoreCallHistory()

    /**
     * All the actions that are triggered by user selection in the call list.
     */
    suspend fun performAction(action: CallHistoryAction)

    /**
     * Called when the contacts data has changed, with the ids of the
     * added or updated contacts and of the deleted ones.
     */
    suspend fun onContactsChanged(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>)

    suspend fun deleteCall(callId: Int)

    fun updateCallLine(callId: Int, lineId: Int?)

    /**
     * Both values are user gestures; adding one affects exhaustive whens over Method.
     */
    enum class Method {
        PULL_TO_REFRESH,
        CLICK_ON_REFRESH_BUTTON
    }
}

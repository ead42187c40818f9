/*
 * Finds the call's history entry by UUID, deletes it through the conversation action repository,
 * and runs the callback only after a successful delete.
 */
package com.garrotia.incall.incallfragment

import unnamed.errorWithDefaults

suspend fun InCallInteractor.closeConversationAndNotify(callUuid: String, onNotify: () -> Unit) {
    val recentsCall = getCallFromHistoryStatic(callUuid)
    // With no history entry, it logs and returns without deleting or notifying.
    if (recentsCall == null) {
        logger.errorWithDefaults("Call item not found in history for callId: $callUuid")
        return
    }

    val result = conversationActionRepository.deleteCall(recentsCall.id)
    if (result.isSuccess()) {
        onNotify()
    }
}

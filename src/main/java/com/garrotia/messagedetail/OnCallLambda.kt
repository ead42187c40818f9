/*
 * Starts a call to the given number on the conversation's line, then opens the dialer. It returns
 * null and does neither when the line cannot be fetched.
 */
package com.garrotia.messagedetail

import kotlinx.coroutines.CoroutineScope
import unnamed.Conversation
import unnamed.getOrNull

internal class OnCallLambda(
    private val interactor: ConversationInteractor,
    private val conversation: Conversation,
    private val phoneNumber: String
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val line = interactor.lineRepository.getLine(id = conversation.lineId).getOrNull() ?: return null
        interactor.callManager.startCall(phoneNumber, line)
        interactor.openDialer(phoneNumber)
        return Unit
    }
}

/*
 * Starts two sibling coroutines in the given scope. One loads the conversation by its formatted
 * number. The other finds the contact by phone number, enriches the conversation with it and saves
 * both with the MMS flag.
 */
package com.garrotia.messagedetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Conversation

internal class InitOngoingConversationLambda(
    private val interactor: ConversationInteractor,
    private val conversation: Conversation,
    private val isMmsEnabled: Boolean,
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        // Only the save coroutine's Job is returned, so this load runs in the scope without a
        // handle to join or cancel it.
        scope.launch { interactor.loadConversation(conversation.formattedPhoneNumber) }
        return scope.launch {
            val contact = interactor.findContact(conversation.phoneNumber)
            val enrichedConversation = interactor.enrichConversationWithContact(
                conversation = conversation,
                contact = contact,
            )
            interactor.messageRepository.saveConversation(
                conversation = enrichedConversation,
                hasMmsFeature = isMmsEnabled,
                contact = contact,
            )
        }
    }
}

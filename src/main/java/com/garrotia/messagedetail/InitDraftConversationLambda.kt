/*
 * Launches one coroutine in the given scope that finds the draft's contact, enriches the draft
 * with it and saves both with the MMS flag.
 */
package com.garrotia.messagedetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Conversation

internal class InitDraftConversationLambda(
    private val interactor: ConversationInteractor,
    private val draft: Conversation,
    private val isMmsEnabled: Boolean,
) : suspend (CoroutineScope) -> Job {
    /**
     * The caller gets this Job at once, before the contact lookup and save finish.
     */
    override suspend fun invoke(scope: CoroutineScope): Job = scope.launch {
        val contact = interactor.findContact(draft.phoneNumber)
        val enrichedDraft = interactor.enrichConversationWithContact(draft, contact)
        interactor.messageRepository.saveConversation(
            conversation = enrichedDraft,
            hasMmsFeature = isMmsEnabled,
            contact = contact,
        )
    }
}

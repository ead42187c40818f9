package com.garrotia.assign

import java.util.Date
import kotlinx.coroutines.flow.emptyFlow
import unnamed.AssignRepository
import unnamed.ConversationAssignedEvent
import unnamed.ConversationApi
import unnamed.ConversationUnassignedEvent
import unnamed.ConversationUpdatesApi
import unnamed.ContactRepository
import unnamed.EventListener
import unnamed.PeopleSearchResult
import unnamed.ReassignRepository
import unnamed.Teammate
import unnamed.UserRepository
import unnamed.getOrNull

/**
 * One object serves both the assign and reassign flows.
 */
internal class AssignInteractor(
    private val contactRepository: ContactRepository,
    private val analyticsGateway: EventListener,
    private val userRepository: UserRepository,
    private val conversationActionRepository: ConversationApi,
    private val conversationRepository: ConversationUpdatesApi,
) : AssignRepository,
    ReassignRepository {
    /**
     * Only available teammates are listed; a failed lookup yields null rather than an empty
     * result. Passing the previous result's cursor as next fetches the following page.
     */
    override suspend fun getTeammates(
        next: String?
    ): PeopleSearchResult? = contactRepository
        .getTeammates(
            availableOnly = true,
            cursor = next,
        ).getOrNull()

    /**
     * Returns null both when there is no current user and when the teammate lookup fails.
     */
    override suspend fun getMyselfAsTeammate(): Teammate? = userRepository.getCurrentUser()?.run {
        contactRepository.getTeammateById(
            id = userId.toString()
        ).getOrNull()
    }

    // Without a current user there is nothing to subscribe to, so an empty flow is returned.
    override suspend fun subscribeToConversationUpdate(
        conversationId: String,
        lastUpdate: Date
    ) = userRepository.getCurrentUser()?.let { currentUser ->
        conversationRepository.subscribeConversation(currentUser.userId.toString(), conversationId, lastUpdate)
    } ?: emptyFlow()

    override suspend fun assignConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String?,
        teammateId: String,
        method: String,
        fromScreen: String
    ): Boolean {
        // The analytics event is sent before the request, so it is recorded even when the
        // assignment then fails or returns false.
        analyticsGateway.onEvent(
            event = ConversationAssignedEvent(
                conversationId = conversationId,
                conversationNumber = externalNumber,
                lineId = lineId,
                sourceType = method,
                sourceScreen = fromScreen,
            )
        )
        return conversationActionRepository
            .assignConversation(
                conversationId = conversationId,
                teammateId = teammateId
            ).value()
    }

    /**
     * Matches exclude phone numbers; a failed search yields null.
     */
    override suspend fun searchTeammates(
        searchTerm: String,
        next: String?
    ) = contactRepository.searchTeammate(
        searchField = searchTerm,
        cursor = next,
        includeNumbers = false
    ).getOrNull()

    override suspend fun unassignConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
        method: String,
        fromScreen: String
    ): Boolean {
        // As with assignment, the event is recorded before the request, whatever its outcome.
        analyticsGateway.onEvent(
            event = ConversationUnassignedEvent(
                conversationId = conversationId,
                conversationNumber = externalNumber,
                lineId = lineId,
                sourceType = method,
                sourceScreen = fromScreen,
            )
        )
        return conversationActionRepository
            .unpinConversation(
                conversationId = conversationId
            ).value()
    }
}

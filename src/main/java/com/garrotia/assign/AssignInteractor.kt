/*
 * Wraps teammate lookup, conversation update subscription and assign/unassign actions by
 * delegating to injected repositories, holding no state of its own. Teammate reads go to the
 * contact repository, and failures are turned into null. The current user comes from the user
 * repository and is needed both to look up oneself as a teammate and to key the update
 * subscription. Assigning and unassigning each log an analytics event first, then call the
 * conversation action API and report only whether the call succeeded.
 */
package com.garrotia.assign

import java.util.Date
import kotlinx.coroutines.flow.emptyFlow
import com.garrotia.entity.reference.LineId
import unnamed.AssignTeammateUseCase
import unnamed.ConversationAssignedEvent
import unnamed.ConversationApi
import unnamed.ConversationId
import unnamed.ConversationUnassignedEvent
import unnamed.ConversationUpdatesApi
import unnamed.ContactRepository
import unnamed.EventListener
import unnamed.Interactor
import unnamed.PeopleSearchResult
import unnamed.Teammate
import unnamed.UserRepository
import unnamed.getOrNull

/**
 * Each override is a thin wrapper over one injected collaborator, except the current-user methods
 * and the assign actions, which chain two.
 */
internal class AssignInteractor(
    private val contactRepository: ContactRepository,
    private val analyticsGateway: EventListener,
    private val userRepository: UserRepository,
    private val conversationActionRepository: ConversationApi,
    private val conversationRepository: ConversationUpdatesApi,
) : Interactor,
    AssignTeammateUseCase {
    /**
     * The current user is left out of the list; a failed lookup yields null rather than an empty
     * result. Passing the previous result's cursor as next fetches the following page.
     */
    override suspend fun getTeammates(
        next: String?
    ): PeopleSearchResult? = contactRepository
        .getTeammates(
            excludeCurrentUser = true,
            nextToken = next,
        ).getOrNull()

    /**
     * Yields null in two cases: no current user, or a failed teammate lookup. The user's id is
     * converted to a string to serve as the teammate id.
     */
    override suspend fun getMyselfAsTeammate(): Teammate? = userRepository.getCurrentUser()?.run {
        contactRepository.getTeammateByTeammateId(
            teammateId = userId.toString()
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
        externalNumber: String,
        teammateId: String,
        method: String,
        fromScreen: String
    ): Boolean {
        // The event is sent before the API call and whatever its outcome, so a failed assignment
        // is still logged as assigned.
        analyticsGateway.onEvent(
            event = ConversationAssignedEvent(
                conversationId = ConversationId(conversationId),
                externalNumber = externalNumber,
                lineId = LineId(lineId),
                method = method,
                fromScreen = fromScreen,
            )
        )
        // The caller only learns success or failure, and any error detail in the result is
        // dropped. The teammate id is sent as the agent id.
        return conversationActionRepository
            .assignConversation(
                conversationId = ConversationId(conversationId),
                agentId = teammateId
            ).isSuccess
    }

    /**
     * The current user is not left out of the matches; a failed search yields null.
     */
    override suspend fun searchTeammates(
        searchTerm: String,
        next: String?
    ) = contactRepository.searchTeammate(
        search = searchTerm,
        nextToken = next,
        excludeCurrentUser = false
    ).getOrNull()

    override suspend fun unassignConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
        method: String,
        fromScreen: String
    ): Boolean {
        // The unassign event is logged up front in the same way, even if the unassign call then
        // fails.
        analyticsGateway.onEvent(
            event = ConversationUnassignedEvent(
                conversationId = ConversationId(conversationId),
                externalNumber = externalNumber,
                lineId = LineId(lineId),
                method = method,
                fromScreen = fromScreen,
            )
        )
        // Unlike assign, no teammate is named, and only the conversation id is sent.
        return conversationActionRepository
            .unassignConversation(
                conversationId = ConversationId(conversationId)
            ).isSuccess
    }
}

/*
 * Implementers supply the three methods that take string and int ids. The typed helpers below only
 * unwrap ConversationId.id and LineId.value and forward to them, so they need no override.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Assigning a conversation to a teammate, unassigning it, and its live updates since a date. The
 * assign sheet calls them with the conversation's and line's typed ids.
 */
interface AssignTeammateUseCase {
    suspend fun subscribeToConversationUpdate(conversationId: String, lastUpdate: Date): Flow<ConversationUpdate>

    suspend fun assignConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
        teammateId: String,
        method: String,
        fromScreen: String,
    ): Boolean

    suspend fun unassignConversation(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
        method: String,
        fromScreen: String,
    ): Boolean

    /**
     * Subscribes with the conversation's raw string id and passes lastUpdate through unchanged.
     */
    suspend fun conversationUpdates(conversationId: ConversationId, lastUpdate: Date): Flow<ConversationUpdate> =
        subscribeToConversationUpdate(conversationId.id, lastUpdate)

    /**
     * Forwards every argument unchanged except the two ids, which are unwrapped to their raw
     * string and int.
     */
    suspend fun assign(
        conversationId: ConversationId,
        lineId: LineId,
        externalNumber: String,
        teammateId: String,
        method: String,
        fromScreen: String,
    ): Boolean = assignConversation(conversationId.id, lineId.value, externalNumber, teammateId, method, fromScreen)

    /**
     * Same forwarding as assign, without a teammate id, and it goes to unassignConversation.
     */
    suspend fun unassign(
        conversationId: ConversationId,
        lineId: LineId,
        externalNumber: String,
        method: String,
        fromScreen: String,
    ): Boolean = unassignConversation(conversationId.id, lineId.value, externalNumber, method, fromScreen)
}

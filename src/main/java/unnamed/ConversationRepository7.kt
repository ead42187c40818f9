/*
 * Suspending contract for conversation actions: reading updates since a given date, assigning a
 * conversation on a line, and dialing a number from it.
 */
package unnamed

import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date

interface ConversationRepository7 {

    /**
     * May return null instead of a stream of updates.
     */
    suspend fun fetchConversationUpdate(conversationId: String, lastUpdate: Date): Flow2<ConversationUpdate>?

    suspend fun assignConversation(conversationId: String, lineId: Int, externalNumber: String?, teammateId: String?, method: String?, fromScreen: String?): Boolean

    suspend fun dialNumber(conversationId: String, lineId: Int, externalNumber: String?, method: String?, fromScreen: String?): Boolean
}

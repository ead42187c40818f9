/*
 * Suspending data contract: lookupConversationId maps a phone number to a nullable id, and
 * branchOutConversation takes the number, an id, a Line and a shouldBranchOut flag.
 */
package unnamed

import com.garrotia.entity.Line

interface BranchOutRepository {
    suspend fun lookupConversationId(phoneNumber: String): String?
    suspend fun branchOutConversation(
        phoneNumber: String,
        conversationId: String,
        line: Line,
        shouldBranchOut: Boolean
    )
}

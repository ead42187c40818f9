package unnamed

import com.garrotia.entity.reference.LineId

/** Moving a conversation to another of the user's lines, as the composer names it. */
interface BranchOutUseCase : BranchOutRepository {
    suspend fun branchOut(conversationId: ConversationId, lineId: LineId): ConversationId?
}

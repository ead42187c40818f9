package unnamed

import com.garrotia.entity.Line
import java.util.Date

/**
 * The first engagement of a conversation branched out of another: who branched it out, when, to
 * which line, and the conversation it came from.
 */
class BranchOutChildEngagement(
    override val id: String,
    val from: ContactData?,
    override val createdAt: Date,
    val toLine: Line,
    val parentConversationId: String,
) : ChatItem

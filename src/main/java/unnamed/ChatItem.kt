package unnamed

import java.util.Date

/**
 * One engagement of a conversation's timeline: a message, a call or an entity.
 */
sealed interface ChatItem {
    val id: String
    val createdAt: Date
}

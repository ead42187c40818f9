/*
 * Holds one call history entry as a ChatItem, with an optional contact and an enabled flag.
 */
package unnamed

import java.util.Date

class CallHistoryEntry(
    override val id: String,
    val channel: ContactData?,
    override val createdAt: Date,
    val enabled: Boolean
) : ChatItem

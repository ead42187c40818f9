/*
 * Chat item with an id, creation time, optional contact payload and pending flag.
 */
package unnamed

import java.util.Date

class Entity2(
    override val id: String,
    val payload: ContactData?,
    override val createdAt: Date,
    val pending: Boolean,
) : ChatItem

package unnamed

import java.util.Date

/**
 * A chat item with an optional contact, an optional teammate status and an isActive flag.
 */
class TypedMessage(
    override val id: String,
    val user: ContactData?,
    override val createdAt: Date,
    val status: Teammate?,
    val isActive: Boolean,
    ): ChatItem

package unnamed

/**
 * The sender is a placeholder teammate with id -1 and no emails. Only the full name comes from
 * authorName.
 */
internal fun CacheItem.createItem(
    conversationId: String,
    previousId: String?,
    authorName: String?
): ChatItem =
    ChatItemImpl(
        conversationId = conversationId,
        sender = Teammate(
            id = -1,
            companyName = null,
            firstName = null,
            lastName = null,
            fullName = authorName,
            picture = "",
            teammateId = "",
            emails = emptyList()
        ),
        createdAt = sentAt,
        message = this,
        relatedMessageId = previousId
    )

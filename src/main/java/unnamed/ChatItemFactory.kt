package unnamed

/**
 * The sender is a placeholder teammate with id -1 and empty email and creation date. Only the
 * display name comes from authorName.
 */
internal fun CacheItem.createItem(
    conversationId: String,
    previousId: String?,
    authorName: String?
): ChatItem =
    ChatItemImpl(
        conversation = ConversationMapper.map(conversation),
        sender = Teammate(
            id = -1,
            slug = null,
            name = null,
            avatar = null,
            display = authorName,
            email = "",
            createdAt = "",
            inboxIds = CollectionDefaults.defaultList()
        ),
        creationDate = timestamp,
        content = this,
        localId = conversationId,
        previousLocalId = previousId
    )

/*
 * Stores and reads messages and per-conversation timelines through two DAOs, turning domain
 * objects into entities with the entity and timeline mappers on the way in, and back into domain
 * objects on the way out. Message reads go through the query mapper, which works on message/entity
 * pairs. The class holds no state beyond its injected collaborators.
 */
package com.garrotia.service.db.datasource.messaging

import android.database.sqlite.SQLiteConstraintException
import com.garrotia.service.db.dao.messaging.MessageDao
import com.garrotia.service.db.model.messaging.Status
import java.util.Date
import unnamed.LogContext
import unnamed.Logger
import unnamed.Message
import unnamed.MessageDataSource
import unnamed.MessageDomainMapper
import unnamed.MessageEntityMapper
import unnamed.MessageWithEntity
import unnamed.Timeline
import unnamed.TimelineDao
import unnamed.TimelineEntity
import unnamed.TimelineMapper

class DBMessageDataSource(
    private val messageDao: MessageDao,
    private val messagesTimeLineDao: TimelineDao,
    private val messageMapper: MessageEntityMapper,
    private val timelineMapper: TimelineMapper<TimelineEntity, Timeline>,
    private val messageQueryMapper: MessageDomainMapper,
    private val logger: Logger
) : MessageDataSource {
    /**
     * Clears the message store first and then the timeline store; clearMessages and deleteMessage
     * touch only messageDao.
     */
    override suspend fun removeAll() {
        messageDao.deleteAll()
        messagesTimeLineDao.deleteAll()
    }

    override suspend fun clearMessages() {
        messageDao.clearMessages()
    }

    override suspend fun deleteMessage(id: String) {
        messageDao.deleteMessage(id)
    }

    /**
     * The DAO takes the message id before the conversation id, the reverse of this method's
     * parameters; returns null when no row matches.
     */
    override suspend fun getMessage(conversationId: String, id: String): Message? =
        messageDao.getMessage(id, conversationId)?.let { messageQueryMapper.toMessage(it) }

    /**
     * A SQLiteConstraintException is logged under the messaging tag and swallowed, so the caller
     * gets no error even though nothing is stored; other exceptions still propagate.
     */
    override suspend fun addMessage(conversationId: String, message: Message) {
        try {
            val messageEntity = messageMapper.toEntity(message, conversationId)
            messageDao.insertMessage(messageEntity)
        } catch (exception: SQLiteConstraintException) {
            logger.error(
                "Can't add message because conversation id:$conversationId doesn't exist in DB",
                exception,
                tags = setOf(LogContext.messaging())
            )
        }
    }

    override suspend fun updateTimeline(timeline: Timeline) {
        messagesTimeLineDao.saveTimeline(timelineMapper.toEntity(timeline))
    }

    /**
     * A conversation with no stored timeline yields an empty Timeline for that id instead of null.
     */
    override suspend fun getTimeline(conversationId: String): Timeline =
        messagesTimeLineDao.getTimeline(conversationId)?.let { timelineMapper.toDomain(it) }
            ?: Timeline(conversationId, emptyList())

    /**
     * Asks the DAO for at most PAGE_SIZE (20) messages near the given date, passing DRAFT as the
     * status list, then wraps each map entry as a MessageWithEntity(key, value) pair for the query
     * mapper.
     */
    override suspend fun getMessages(conversationId: String, date: Date): List<Message> =
        messageQueryMapper.toMessages(
            messageDao.getMessages(
                conversationId,
                date,
                listOf(Status.DRAFT),
                PAGE_SIZE
            ).entries.map { entry -> MessageWithEntity(entry.key, entry.value) }
        )

    /**
     * Returns null and writes nothing when the message is not stored under this conversation.
     */
    override suspend fun updateMessageStatus(conversationId: String, message: Message): Message? {
        messageDao.getMessage(message.id, conversationId)?.let { messageWithEntity ->
            val messageEntity = messageMapper.toEntity(message, conversationId)
            // Only the status fields are taken from the incoming message; the stored entity keeps the rest
            val updatedMessage = messageWithEntity.copy(
                entity = messageWithEntity.entity.copy(
                    status = messageEntity.status,
                    statusReason = messageEntity.statusReason
                )
            )
            messageDao.insertMessage(messageEntity = updatedMessage.entity)
            // Built from the same updated pair that was written, so the result holds the stored
            // fields plus the new status.
            return messageQueryMapper.toMessage(updatedMessage)
        }
        return null
    }

    override suspend fun saveMessages(conversationId: String, messages: List<Message>) {
        messageDao.saveMessages(messageMapper.toEntities(messages, conversationId))
    }

    override suspend fun saveMessage(conversationId: String, message: Message) {
        messageDao.saveMessage(messageMapper.toEntity(message, conversationId))
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

/*
 * Converts conversations between domain objects and database entities around a DAO. Writes map
 * domain values to entities with the timeline mapper before handing them to the DAO, and plain
 * reads map the returned entities back. The two joined reads, getWithLastMessage and getChunk,
 * receive a row holding the conversation, its last message, its draft and one media for each
 * message. They rebuild the conversation and attach both messages. The delete and clear calls pass
 * straight through to the DAO.
 */
package com.garrotia.service.db.datasource.messaging

import com.garrotia.service.db.model.messaging.Status
import java.util.Date
import unnamed.Conversation
import unnamed.ConversationDao
import unnamed.ConversationDataSource
import unnamed.ConversationEntity
import unnamed.MediaMapper
import unnamed.MessageEntityMapper
import unnamed.TimelineMapper

class DBConversationDataSource(
    private val dao: ConversationDao,
    private val mapper: TimelineMapper<ConversationEntity, Conversation>,
    private val messageMapper: MessageEntityMapper,
    private val mediaMapper: MediaMapper
) : ConversationDataSource {

    override suspend fun saveAll(conversations: List<Conversation>) {
        dao.saveAll(mapper.toEntities(conversations))
    }

    override suspend fun save(conversation: Conversation) {
        dao.save(mapper.toEntity(conversation))
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun deleteByLineId(lineId: Int) = dao.deleteByLineId(lineId)

    override suspend fun deleteEmpty() = dao.deleteEmpty()

    override suspend fun clear() = dao.clear()

    /**
     * Returns null when the DAO finds no row; the mapper runs only on a non-null entity.
     */
    override suspend fun get(id: String): Conversation? {
        return dao.get(id)?.let {
            mapper.toDomain(it)
        }
    }

    override suspend fun getByLineAndNumber(lineId: Int, externalNumber: String): Conversation? {
        return dao.getByLineAndNumber(lineId, externalNumber)?.let {
            mapper.toDomain(it)
        }
    }

    suspend fun getAll(): List<Conversation> = mapper.toDomains(dao.getAll())

    /**
     * Status.DRAFT is handed to the query along with the id. Each message's medias becomes an
     * empty list or a one-item list, because the row carries at most one media per message. A null
     * message stays null even when its media column is set, since copy runs only after a non-null
     * message.
     */
    override suspend fun getWithLastMessage(id: String): Conversation? =
        dao.getWithLastMessage(id, Status.DRAFT)?.run {
            mapper.toConversation(conversation).copy(
                lastMessage = conversationMessage?.let { messageMapper.toMessage(it) }
                    ?.copy(medias = conversationMediaLastMessage?.let { listOf(mediaMapper.toMedia(it)) } ?: emptyList()),
                draft = conversationMessageDraft?.let { messageMapper.toMessage(it) }
                    ?.copy(medias = conversationMediaDraft?.let { listOf(mediaMapper.toMedia(it)) } ?: emptyList())
            )
        }

    /**
     * Asks the DAO for a page of up to 20 rows (the limit is fixed here) dated before the given
     * date. Each row is assembled exactly as in getWithLastMessage.
     */
    override suspend fun getChunk(date: Date): List<Conversation> = dao.getChunk(
        limit = 20,
        beforeAt = date, status = Status.DRAFT
    ).map { entity ->
        mapper.toConversation(entity.conversation).copy(
            lastMessage = entity.conversationMessage?.let { messageMapper.toMessage(it)}
                ?.copy(medias = entity.conversationMediaLastMessage?.let { listOf(mediaMapper.toMedia(it)) } ?: emptyList()),
            draft = entity.conversationMessageDraft?.let { messageMapper.toMessage(it) }
                ?.copy(medias = entity.conversationMediaDraft?.let { listOf(mediaMapper.toMedia(it)) } ?: emptyList())
        )
    }

    companion object
}

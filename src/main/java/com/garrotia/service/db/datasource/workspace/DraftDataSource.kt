/*
 * Persists message drafts keyed by conversation ID through a DAO, using a MessageMapper to convert
 * between the domain ComposedMessage and its stored record. Saving stamps the record with the time
 * from the injected Clock and upserts it, while reading either fetches one conversation's draft or
 * observes all drafts as a flow of conversation and message pairs.
 */
package com.garrotia.service.db.datasource.workspace

import com.garrotia.entity.workspace.ComposedMessage
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ComposedMessageRecord
import unnamed.ConversationMessage
import unnamed.DraftDao
import unnamed.DraftStorage
import unnamed.MessageMapper
import unnamed.toDate

class DraftDataSource(
    private val draftDao: DraftDao,
    private val mapper: MessageMapper,
    private val clock: Clock,
) : DraftStorage {

    override suspend fun deleteAll() {
        draftDao.deleteAll()
    }

    override suspend fun deleteDraft(conversationId: String) {
        draftDao.delete(conversationId)
    }

    override suspend fun saveDraft(conversationId: String, composedMessage: ComposedMessage) {
        // The mapping functions are extensions on the mapper, hence the with block; the stored
        // date follows whichever Clock was supplied.
        val encodedDraft = with(mapper) {
            composedMessage.toStoredMessage(conversationId = conversationId, date = clock.toDate())
        }
        draftDao.upsert(encodedDraft)
    }

    override fun observeDrafts(): Flow<List<ConversationMessage>> {
        // Every list the DAO emits is converted in full, so any change decodes all drafts again.
        return draftDao.observeAll()
            .map { drafts: List<ComposedMessageRecord> ->
                drafts.map { storedDraft ->
                    ConversationMessage(
                        conversationId = storedDraft.conversationId,
                        message = with(mapper) { storedDraft.toComposedMessage() },
                    )
                }
            }
    }

    override suspend fun getDraft(conversationId: String): ComposedMessage? {
        // Returns null when no draft is stored for the conversation.
        return draftDao.get(conversationId)
            ?.let { with(mapper) { it.toComposedMessage() } }
    }
}

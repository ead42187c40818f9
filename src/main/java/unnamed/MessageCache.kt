/*
 * Stores cache items in a concurrent map by id and publishes chat items on two shared flows.
 * insertMessage routes each emission: an item with a previousId goes to messageUpdates; otherwise
 * a pending item goes to pendingMessages; any other item is stored without emitting. Both flows
 * are created without replay, so collectors see only items emitted after they subscribe.
 */
package unnamed

import com.garrotia.entity.workspace.Status
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.flow.MutableSharedFlow

class MessageCache(
    private val messages: ConcurrentMap<String, CacheItem>
) : CacheWorkspaceMessageDataSource {

    private val pendingFlow = MutableSharedFlow<ChatItem>()

    private val updateFlow = MutableSharedFlow<ChatItem>()

    override val pendingMessages: Flow2<ChatItem> get() = pendingFlow

    override suspend fun insertMessage(conversationId: String, message: CacheItem, previousId: String?, authorName: String?) {
        messages.put(message.id, message)
        when {
            previousId != null -> updateFlow
            message.status == Status.PENDING -> pendingFlow
            else -> null
        }?.emit(message.createItem(conversationId, previousId, authorName))
    }

    override suspend fun clearMessages() {
        messages.clear()
    }

    override suspend fun deleteMessage(id: String) {
        messages.remove(id)
    }

    override suspend fun getMessage(conversationId: String, id: String): CacheItem? = messages[id]

    override val messageUpdates: Flow2<ChatItem> get() = updateFlow
}

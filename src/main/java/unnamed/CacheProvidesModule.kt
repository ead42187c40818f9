/*
 * Factory methods that each build one cache or collection. Every call returns a new, empty
 * instance, so callers that need to share state must reuse one result. Maps and queues meant for
 * use across threads come from ConcurrentHashMap or LinkedBlockingQueue, while the mutableMapOf
 * maps have no synchronization. The two SharedPreferences-backed stores differ only in the
 * FeatureType they are given.
 */
package unnamed

import android.content.SharedPreferences
import com.garrotia.service.cache.conversationfilter.FeatureType
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.LinkedBlockingQueue

class CacheProvidesModule {
    fun createPresenceUpdateMap(): MutableMap<String, PresenceUpdate> {
        return mutableMapOf()
    }

    fun createSignOutStrategyMap(): MutableMap<String, SignOutStrategy> {
        return mutableMapOf()
    }

    fun createConversationsListCache(sharedPreferences: SharedPreferences): CallLogStore {
        return ConversationFilterStore(FeatureType.CONVERSATIONS_LIST, sharedPreferences)
    }

    fun createMessagingCache(sharedPreferences: SharedPreferences): CallLogStore {
        return ConversationFilterStore(FeatureType.MESSAGING, sharedPreferences)
    }

    /**
     * Wraps whichever CallLogStore is passed, such as one of the two stores above, in a
     * MonitoringHelper.
     */
    fun createFeatureFlagSource(cache: CallLogStore): CacheRepository {
        return MonitoringHelper(cache)
    }

    fun createLongKeyedMap(): ConcurrentMap<Long, Call3> {
        return ConcurrentHashMap()
    }

    fun createPendingMessagesMap(): MutableMap<String, List<Integration>> {
        return mutableMapOf()
    }

    fun createMessageQueue(): BlockingQueue<Integration> {
        // A LinkedBlockingQueue created without a capacity is bounded only by Int.MAX_VALUE, so
        // offers do not block in practice.
        return LinkedBlockingQueue()
    }

    fun createSessionMap(): ConcurrentMap<String, Contact> {
        return ConcurrentHashMap()
    }

    fun createStateMap(): ConcurrentMap<String, CachedState> {
        return ConcurrentHashMap()
    }

    fun createRequestQueue(): ConcurrentSet<Warning> {
        return ConcurrentSet()
    }

    fun createTimerMap(): MutableMap<String, CurrentUser> {
        return mutableMapOf()
    }

    fun createCacheMap(): ConcurrentMap<String, CachedEntry> {
        return ConcurrentHashMap()
    }
}

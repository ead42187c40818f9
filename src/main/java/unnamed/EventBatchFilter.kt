package unnamed

import com.datadog.android.api.storage.EventType

/**
 * Receives single events together with their batch metadata and event type.
 */
interface EventBatchFilter {
    /**
     * Returns whether the event is accepted; batch metadata arrives as raw bytes.
     */
    fun accept(event: BatchEvent, batchMetadata: ByteArray, eventType: EventType): Boolean
}

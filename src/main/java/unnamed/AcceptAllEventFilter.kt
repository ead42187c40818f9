/*
 * Event batch filter whose accept ignores the event, metadata and event type.
 */
package unnamed

import com.datadog.android.api.storage.EventType

/**
 * An [EventBatchFilter] that accepts always.
 */
internal class AcceptAllEventFilter : EventBatchFilter {

    override fun accept(
        event: BatchEvent,
        batchMetadata: ByteArray?,
        eventType: EventType,
    ): Boolean {
        return true
    }
}

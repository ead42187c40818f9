/*
 * Serializes a log event to bytes and hands it to the batch writer as a batch event, returning
 * whether the writer accepted it.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.storage.EventType
import com.datadog.android.core.persistence.serializeToByteArray
import com.datadog.android.log.model.LogEvent

internal class LogEventWriter(
    private val serializer: ObjectSerializer<LogEvent>,
    private val internalLogger: InternalLogger
) : EventWriteStrategy<LogEvent> {

    override fun write(
        writer: EventBatchWriter,
        element: LogEvent,
        eventType: EventType
    ): Boolean {
        // A failed serialization yields null, and the method then returns false without touching
        // the writer.
        val serializedLogEvent = serializer
            .serializeToByteArray(element, internalLogger)
            ?.let { BatchEvent(it) }
            ?: return false

        // Locks on this strategy so concurrent calls reach the batch writer one at a time. The
        // second argument is always passed as null.
        synchronized(this) {
            return writer.accept(serializedLogEvent, null, eventType)
        }
    }
}

/*
 * A BatchStrategy that does nothing: it offers no batch handle, turns down every event, and
 * ignores flush, release, drop and fallback calls.
 */
package unnamed

import com.datadog.android.api.storage.EventType

@Suppress("EmptyFunctionBlock")
internal class NoOpBatchStrategy : BatchStrategy {
    override val batchHandle: BatchStrategy.BatchHandle?
        get() = null

    /**
     * Always returns false, whatever the event or metadata.
     */
    override fun acceptEvent(
        event: BatchEvent,
        batchMetadata: ByteArray?,
        eventType: EventType
    ): Boolean { return false }

    override fun flush() {}

    override fun releaseBatch(batchId: String) {}

    override fun dropBatch(batchId: String) {}

    override fun setFallbackStrategy(targetStrategy: BatchStrategy) {}
}

package unnamed

import com.datadog.android.api.storage.EventType

/**
 * Groups events into batches. A strategy may hand off to a fallback set through
 * setFallbackStrategy, and passing null is allowed.
 */
interface BatchStrategy {

    /**
     * Adds the provided event to the current batch.
     * @param event the event to be added
     * @param batchMetadata the batch metadata.
     * @param eventType the event type
     * @return true if the event has been added, false otherwise.
     */
    fun acceptEvent(
        event: BatchEvent,
        batchMetadata: ByteArray?,
        eventType: EventType
    ): Boolean

    /**
     * Returns the handle of the current batch.
     */
    fun getBatchHandle(): BatchHandle?

    /**
     * Sets the strategy to fall back to.
     * @param targetStrategy the target strategy.
     */
    fun setFallbackStrategy(targetStrategy: BatchStrategy?)

    /**
     * Flushes the pending data of the strategy.
     */
    fun flush()

    /**
     * Releases the batch with the given identifier.
     * @param batchId the batch identifier.
     */
    fun releaseBatch(batchId: String)

    /**
     * Drops the batch with the given identifier.
     * @param batchId the batch identifier.
     */
    fun dropBatch(batchId: String)

    /**
     * Empty types here: the handle and the listener carry no state or members.
     */
    class BatchHandle

    interface BatchListener
}

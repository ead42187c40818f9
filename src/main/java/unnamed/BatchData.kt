/*
 * Groups one batch's id, its events and optional metadata bytes. It overrides equals, hashCode and
 * toString so the metadata array is compared, hashed and printed by content rather than by
 * reference.
 */
package unnamed

import com.datadog.android.core.internal.persistence.BatchId

class BatchData(
    val batchId: BatchId,
    val events: List<BatchEvent>,
    val metadata: ByteArray?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatchData

        if (batchId != other.batchId) return false
        if (events != other.events) return false
        // Two null metadata arrays count as equal, while one null and one present do not.
        if (metadata != null) {
            if (other.metadata == null) return false
            if (!metadata.contentEquals(other.metadata)) return false
        } else if (other.metadata != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = batchId.hashCode()
        result = 31 * result + events.hashCode()
        // Null metadata adds 0, which keeps the hash consistent with equals.
        result = 31 * result + (metadata?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BatchData(id=$batchId, data=$events, metadata=${metadata.contentToString()})"
    }
}

/*
 * Contract for removing a batch by id, handing out a writer, and preparing a batch for a given
 * context through a callback.
 */
package unnamed

import com.datadog.android.core.internal.persistence.BatchId

internal interface BatchManager{
    fun removeBatch(batchId: BatchId, removalReason: IntakeResult?, deleteBatch: Boolean)
    fun getWriter(): BatchData
    fun prepareBatch(
        datadogContext: AppContext,
        forceNewBatch: Boolean,
        callback: (EventBatchFilter) -> Unit
    )
}

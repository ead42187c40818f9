/*
 * Implements BatchManager with empty bodies. getWriter returns null, and prepareBatch never calls
 * its callback, so anything waiting on that callback is never resumed.
 */
package unnamed

import com.datadog.android.core.internal.persistence.a

internal class NoOpBatchHandler : BatchManager {
    override fun getWriter(): BatchData? = null

    override fun prepareBatch(datadogContext: AppContext, forceNewBatch: Boolean, callback: (EventBatchFilter) -> Unit) {
        // no-op
    }

    override fun removeBatch(batchId: a, removalReason: IntakeResult, deleteBatch: Boolean) {
        // no-op
    }
}

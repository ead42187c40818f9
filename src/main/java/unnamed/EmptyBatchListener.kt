/*
 * Implements BatchObserver with empty callbacks, so batch creation and removal events are accepted
 * and ignored.
 */
package unnamed

import java.io.File

class EmptyBatchListener : BatchObserver {


    override fun onBatchCreated(batchFile: File, batchMetadata: BatchCloseInfo) {
    }

    override fun onBatchRemoved(batchFile: File, removalReason: BatchRemovalReason, numPendingBatches: Int) {
    }
}

/*
 * Receives notice when batch files are created or removed, with closing metadata or a removal
 * reason.
 */
package unnamed

import java.io.File

internal interface BatchObserver {
    fun onBatchCreated(batchFile: File, batchMetadata: BatchClosedMetadata)

    fun onBatchRemoved(batchFile: File, removalReason: IntakeResult, numPendingBatches: Int)
}

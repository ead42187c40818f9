package unnamed

import com.datadog.android.core.internal.data.upload.UploadStatus
import com.datadog.android.core.internal.persistence.BatchId

/**
 * Defines the [BatchEvent] uploader interface.
 */
internal interface BatchUploader {
    /**
     * Uploads the batch of data and returns the status of the upload operation to decide how to
     * handle the batch.
     * @param batch the list of serialized data events
     * @param batchMeta batch metaData
     * @return the [UploadStatus] for this batch
     */
    fun upload(
        context: AppContext,
        batch: List<BatchEvent>,
        batchMeta: ByteArray,
        batchId: BatchId
    ): UploadStatus
}

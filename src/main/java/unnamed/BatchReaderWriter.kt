/*
 * Picks the batch file reader-writer. A plain reader-writer is always built, and it is wrapped in
 * an encrypting one only when an encryption is given.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.persistence.file.batch.EncryptedBatchReaderWriter
import com.datadog.android.core.internal.persistence.file.batch.PlainBatchFileReaderWriter

internal interface BatchReaderWriter :
    FileDataWriter<BatchEvent>,
    FileDataReader {

    companion object {
        fun createReaderWriter(
            internalLogger: InternalLogger,
            encryption: DataEncryption?
        ): BatchReaderWriter {
            val fileReaderWriter = PlainBatchFileReaderWriter(internalLogger)
            // When encryption is null the elvis falls through and the plain instance is returned
            // unwrapped. Otherwise the plain instance becomes the encrypting wrapper's inner
            // delegate.
            return encryption
                ?.let {
                    EncryptedBatchReaderWriter(it, fileReaderWriter, internalLogger)
                }
                ?: fileReaderWriter
        }
    }
}

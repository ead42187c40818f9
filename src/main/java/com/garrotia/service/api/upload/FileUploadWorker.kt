/*
 * Runs one avatar upload as a background coroutine job. It reads the file path from the input
 * data, passes it to the controller, and turns the controller's result into a success, retry or
 * failure outcome for the work scheduler.
 */
package com.garrotia.service.api.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garrotia.entity.FailureReason
import java.io.IOException
import unnamed.FileUploadController
import unnamed.LogTags
import unnamed.Logger
import unnamed.ApiResult

class FileUploadWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val controller: FileUploadController,
    private val logger: Logger
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        logger.debug("Avatar starting upload")
        val filePathExtra = inputData.getString(FILE_URI_EXTRA)
        // A missing path can't be fixed by running the job again, so the job fails at once without
        // calling the controller.
        if (filePathExtra == null) {
            logger.error("The extra $FILE_URI_EXTRA cannot be null")
            return Result.failure()
        }

        when (val result = controller.execute(filePathExtra)) {
            is ApiResult.Success -> {
                logger.debug("Avatar uploaded successfully", tags = setOf(LogTags.fileUpload()))
                return Result.success()
            }
            is ApiResult.Failure -> {
                // Every failure reason except NETWORK ends the job for good.
                return when (result.type) {
                    FailureReason.NETWORK -> {
                        logger.warning("Avatar upload failed. Retry.", tags = setOf(LogTags.fileUpload()))
                        // Only I/O failures are worth retrying; other network failures give up
                        if (result.error is IOException) Result.retry() else Result.failure()
                    }
                    else -> {
                        logger.error("Avatar upload failed. Cancel!", tags = setOf(LogTags.fileUpload()))
                        Result.failure()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key under which whoever enqueues this worker must put the file path string.
         */
        const val FILE_URI_EXTRA = "file_uri"
    }
}

/*
 * Runs local contact synchronization as background work and maps its outcome to a work result:
 * success when it returns true, failure when it returns false, retry when it throws.
 */
package com.garrotia.service.phonebook

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ContactSynchronizer
import unnamed.Logger

class ContactSynchronizationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val controller: ContactSynchronizer,
    private val logger: Logger,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val successfullySynced = controller.synchronizeLocalContacts()
            return when (successfullySynced) {
                true -> Result.success()
                else -> Result.failure()
            }
        } catch (e: Throwable) {
            // Unlike a false result, which ends the work as failed, a thrown error is logged and
            // then scheduled for retry.
            logger.logThrowable(e)
            Result.retry()
        }
    }

    companion object {

    }
}

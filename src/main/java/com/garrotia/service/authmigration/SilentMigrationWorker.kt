/*
 * Runs a WorkManager background job that calls AuthMigrationHelper.attach with the context and
 * this worker, then runs controller.migrate.
 */
package com.garrotia.service.authmigration

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import unnamed.AuthMigrationHelper
import unnamed.MigrationController

class SilentMigrationWorker(
    val context: Context,
    workerParameters: WorkerParameters
): CoroutineWorker(context, workerParameters) {

    @Inject
    lateinit var controller: MigrationController

    override suspend fun doWork(): Result {
        AuthMigrationHelper.attach(context, this)
        // The controller is lateinit and first read here, so it must have been assigned by this
        // point or Kotlin throws UninitializedPropertyAccessException.
        controller.migrate()
        // Success is returned whenever migrate returns normally; this path has no retry or failure
        // result.
        return Result.success()
    }
}

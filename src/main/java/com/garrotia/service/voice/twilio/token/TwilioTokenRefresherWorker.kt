/*
 * Runs the token refresh as periodic WorkManager work: doWork delegates to the injected controller
 * and maps its ApiResult onto a work Result, and periodicRequest builds the hourly request tagged
 * with WORK_NAME.
 */
package com.garrotia.service.voice.twilio.token

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import unnamed.ApiResult

@HiltWorker
internal class TwilioTokenRefresherWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val controller: TwilioTokenRefresherController
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // A Failure maps to Result.failure() rather than Result.retry(), so the run is not
            // retried with backoff.
            when (controller.refreshTwilioToken()) {
                is ApiResult.Success -> Result.success()
                is ApiResult.Failure -> Result.failure()
            }
        } catch (e: Throwable) {
            // Exceptions from the controller end the run the same way as a Failure result.
            Result.failure()
        }
    }

    companion object {
        /** The unique name and tag of the refresh, queued after the voice token's registration and cancelled at sign-out. */
        const val WORK_NAME = "twilio_token_refresh"

        /**
         * One hour is above WorkManager's 15-minute minimum periodic interval, so the interval is
         * used as given.
         */
        fun periodicRequest(): PeriodicWorkRequest =
            PeriodicWorkRequestBuilder<TwilioTokenRefresherWorker>(1, TimeUnit.HOURS).addTag(WORK_NAME).build()
    }
}

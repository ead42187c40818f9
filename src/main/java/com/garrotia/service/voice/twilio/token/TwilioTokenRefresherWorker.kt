package com.garrotia.service.voice.twilio.token

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.ApiResult

@HiltWorker
internal class TwilioTokenRefresherWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val controller: TwilioTokenRefresherController
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // A Failure result and a thrown exception both end in Result.failure(), so WorkManager
            // never retries this run.
            when (controller.refreshTwilioToken()) {
                is ApiResult.Success -> Result.success()
                is ApiResult.Failure -> Result.failure()
            }
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    companion object
}

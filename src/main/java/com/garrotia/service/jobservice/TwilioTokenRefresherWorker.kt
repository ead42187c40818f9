/*
 * Runs as a WorkManager coroutine job that injects its dependencies, asks the controller for a new
 * Twilio access token and maps the outcome to a work result. Only a Success result finishes the
 * work, while a thrown exception or any other result schedules a retry.
 */
package com.garrotia.service.jobservice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject

import unnamed.TokenRefreshResult
import unnamed.TwilioTokenController
import unnamed.WorkerInjector

/**
 * Worker that calls the [TwilioTokenController] to obtain a new Twilio Access token.
 */
internal class TwilioTokenRefresherWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val appContext = context

    @Inject
    lateinit var controller: TwilioTokenController

    override suspend fun doWork(): Result {
        // Injection has to come first, since reading the lateinit controller before it is set
        // throws.
        WorkerInjector.inject(appContext, this@TwilioTokenRefresherWorker)
        val result = runCatching {
            controller.refreshToken()
        }
        if (result.isFailure) return Result.retry()
        try {
            return when (result.getOrNull()) {
                is TokenRefreshResult.Success -> Result.success()
                else -> Result.retry()
            }

        } catch (e: Throwable) {
            return Result.retry()
        }
    }

    companion object
}

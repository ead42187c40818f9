package com.garrotia.service.voice.twilio.token

import com.garrotia.core.result.ApiResult
import com.garrotia.core.result.apiFailure
import com.garrotia.entity.FailureReason
import com.garrotia.entity.analytics.LogType
import javax.inject.Inject

internal class TwilioTokenRefresherInteractor @Inject constructor(
    private val userDataSource: UserDataSource,
    private val monitorGateway: MonitorGateway
) : TwilioTokenRefresher {

    override suspend fun twilioTokenJobStarted(): ApiResult<String> {
        // Without a user nothing can be logged, so this returns a CACHE failure before any
        // monitoring event is sent.
        val user = userDataSource.getUser()
            ?: return apiFailure(
                throwable = Throwable(),
                message = "Fail to retrieve user to refresh Twilio token",
                reason = FailureReason.CACHE
            )

        monitorGateway.log(
            user = user,
            logType = LogType.INFO,
            eventName = "android_twilio_token_job"
        )

        // Any throwable from the refresh becomes a NETWORK failure, so callers always receive an
        // ApiResult instead of an exception.
        val response: ApiResult<String> = try {
            userDataSource.refreshToken(force = false)
        } catch (e: Throwable) {
            apiFailure(
                throwable = e,
                message = "Fail to refresh Twilio token because ${e.message}",
                reason = FailureReason.NETWORK
            )
        }

        // Only failures are logged as ERROR; a success leaves just the INFO event sent above.
        if (response is ApiResult.Failure) {
            monitorGateway.log(
                user = user,
                logType = LogType.ERROR,
                eventName = "android_twilio_token_job",
                errors = mapOf("generic_error" to response.message)
            )
        }

        return response
    }
}

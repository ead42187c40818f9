/*
 * Requests a fresh access token for the signed-in user and reports the attempt through the call
 * logger. It reads the user, logs an INFO start event, fetches the token without invalidating the
 * current one, and returns the result unchanged after logging any failure.
 */
package com.garrotia.service.voice.twilio.token

import com.garrotia.entity.FailureReason
import com.garrotia.entity.analytics.LogType
import javax.inject.Inject
import unnamed.ApiResult
import unnamed.CallLogger
import unnamed.TwilioTokenRefresher
import unnamed.UserRepository

internal class TwilioTokenRefresherInteractor @Inject constructor(
    private val userDataSource: UserRepository,
    private val monitorGateway: CallLogger
) : TwilioTokenRefresher {

    override suspend fun twilioTokenJobStarted(): ApiResult<String> {
        // Without a stored user it returns a CACHE failure at once, so nothing is logged and no
        // token is requested.
        val user = userDataSource.getCurrentUser()
            ?: return ApiResult.failure(
                exception = Throwable(),
                message = "Fail to retrieve user to refresh Twilio token",
                reason = FailureReason.CACHE
            )

        monitorGateway.logTypedEvent(
            user = user,
            type = LogType.INFO,
            event = "android_twilio_token_job"
        )

        // An exception from the token call becomes a NETWORK failure, so it reaches the caller as
        // a value rather than a throw.
        val response: ApiResult<String> = try {
            userDataSource.getAccessToken(shouldInvalidateCurrentToken = false)
        } catch (e: Throwable) {
            ApiResult.failure(
                exception = e,
                message = "Fail to refresh Twilio token because ${e.message}",
                reason = FailureReason.NETWORK
            )
        }

        // Both returned and caught failures pass this check, so each failed refresh logs one ERROR
        // event carrying its message.
        if (response is ApiResult.Failure) {
            monitorGateway.logTypedEvent(
                user = user,
                type = LogType.ERROR,
                event = "android_twilio_token_job",
                properties = mapOf("generic_error" to response.message)
            )
        }

        return response
    }
}

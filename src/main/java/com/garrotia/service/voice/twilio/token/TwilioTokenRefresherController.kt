package com.garrotia.service.voice.twilio.token

import javax.inject.Inject
import unnamed.ApiResult
import unnamed.TwilioTokenRefresher

/** What TwilioTokenRefresherWorker runs: a refresh of the Twilio access token. */
internal class TwilioTokenRefresherController @Inject constructor(
    private val twilioTokenRefresher: TwilioTokenRefresher
) {
    suspend fun refreshTwilioToken(): ApiResult<String> = twilioTokenRefresher.twilioTokenJobStarted()
}

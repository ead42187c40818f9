package unnamed

/** Refreshes the Twilio access token (the voice-token job); a failure comes back as ApiResult.Failure. */
interface TwilioTokenRefresher {
    suspend fun twilioTokenJobStarted(): ApiResult<String>
}

package unnamed

/**
 * Registers the device's push token for inbound calls.
 */
interface EventSink {
    suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String)
}

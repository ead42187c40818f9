package unnamed

/** Registers the device's push token for calls under the call authorization token. */
interface PushRegistrationUseCase {
    suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String)
}

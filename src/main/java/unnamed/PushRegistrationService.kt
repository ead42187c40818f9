/*
 * Suspending contract that registers a push token under a call authorization token.
 */
package unnamed

public interface PushRegistrationService {
    public suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String)
}

package unnamed

/**
 * A pushed new message to notify; PushNotificationInteractor implements it.
 */
interface MessageReceivedUseCase {
    suspend fun onNewMessageReceived(notification: PushMessage)
}

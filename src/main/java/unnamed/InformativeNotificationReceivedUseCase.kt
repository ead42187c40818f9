package unnamed

/**
 * A pushed call item to notify; PushNotificationInteractor implements it.
 */
interface InformativeNotificationReceivedUseCase {
    suspend fun onCallItemReceived(callItem: Call3)
}

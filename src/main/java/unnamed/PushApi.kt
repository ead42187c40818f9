package unnamed

/**
 * The push client (PushService): its token and instance id, and the Pusher channels of the user and company.
 */
interface PushApi {
    fun disconnect()

    suspend fun getPushToken(): ApiResult<String>

    suspend fun clearListener()

    suspend fun setListener(listener: LifecycleCallbacks2)

    fun registerPushMessage()

    fun unregisterPushMessage()

    suspend fun getPushInstanceId(): ApiResult<String>

    fun subscribeToPushChannels(userId: Int, companyId: Int)

    fun unsubscribeFromPushChannels()

    fun isSubscribed(userId: Int): Boolean

    fun resetClient(userId: Int, companyId: Int, newCluster: String)
}

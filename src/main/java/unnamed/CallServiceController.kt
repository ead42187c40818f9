/*
 * Declares the controls of the call service: cluster configuration, state sync, listeners, pause,
 * stop and release, and push-channel subscriptions.
 */
package unnamed

interface CallServiceController {
    suspend fun onConfigChanged(newCluster: String): Unit?
    fun stop()
    suspend fun fetchClusters(): Result<String?>
    suspend fun syncState()
    suspend fun addListener(listener: LifecycleCallbacks2)
    fun release()
    fun pause()
    suspend fun isSubscribedToUserChannel(): Boolean
    suspend fun subscribeToPushChannels(): Unit?
    suspend fun unsubscribeFromPushChannels()
}

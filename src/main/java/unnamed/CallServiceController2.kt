/*
 * Declares suspending operations to fetch or change clusters, add listeners, connect, reset, sync
 * state and check readiness, plus non-suspending release, pause and stop.
 */
package unnamed

interface CallServiceController2 {
    suspend fun fetchClusters(): ApiResult<String?>
    suspend fun addListener(listener: LifecycleCallbacks2)
    suspend fun changeCluster(newCluster: String)
    suspend fun connect()
    suspend fun reset()
    suspend fun syncState()
    fun release()
    suspend fun isReady(): Boolean
    fun pause()
    fun stop()
}

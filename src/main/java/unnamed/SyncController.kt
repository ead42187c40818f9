/*
 * Declares start and stop plus suspending load, resume and sync steps.
 */
package unnamed

interface SyncController {

    fun start()

    fun stop()

    suspend fun loadAsync()

    suspend fun resumeAsync()

    suspend fun syncAsync()
}

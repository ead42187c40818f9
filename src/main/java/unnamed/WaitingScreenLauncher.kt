/*
 * One suspending call, openWaiting, to be invoked from a coroutine.
 */
package unnamed

interface WaitingScreenLauncher {
    suspend fun openWaiting()
}

/*
 * One suspending call, startPush, whose work lies with the implementation.
 */
package unnamed

interface StartPushUseCase {
    suspend fun startPush()
}

/*
 * Routes SuspendRunnable's invoke to a suspending run that implementers provide.
 */
package unnamed

interface SuspendRunnable2 : SuspendRunnable {

    suspend fun run()

    override suspend fun invoke() = run()
}

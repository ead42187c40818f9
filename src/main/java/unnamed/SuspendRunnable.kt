/*
 * Functional interface for a suspending no-argument action, usable as a lambda and called with ().
 */
package unnamed

fun interface SuspendRunnable {
    suspend operator fun invoke()
}

/*
 * Declares a functional interface with one suspending function and no return value, so it can be
 * written as a lambda.
 */
package unnamed

fun interface UnitSuspendProvider {
    suspend fun awaitSignal()
}

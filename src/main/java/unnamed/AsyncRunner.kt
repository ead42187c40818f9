/*
 * Declares one suspending step, run, that takes nothing and returns nothing.
 */
package unnamed

internal interface AsyncRunner {
    suspend fun run()
}

/*
 * Suspending contract with a preparation step and dialing of a number string.
 */
package unnamed

interface DialerActions {
    suspend fun prepare()

    suspend fun dial(number: String)
}

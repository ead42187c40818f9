/*
 * Contract with a single suspending refresh call that takes no arguments.
 */
package unnamed

interface Refreshable6 {

    suspend fun refresh()

}

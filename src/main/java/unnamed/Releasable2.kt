/*
 * Contract with a single release method that takes no arguments and returns nothing.
 */
package unnamed

interface Releasable2 {
    fun release()
}

/*
 * Nested scroll contract with an enabled flag, pre-scroll consumption and a suspending post-fling
 * callback.
 */
package unnamed

interface NestedScrollHandler {
    val isEnabled: Boolean
    fun onPreScroll(scroll: Long): Long
    suspend fun onPostFling(available: Long): FlingVelocity
}

/*
 * Listener that extends BaseListener with a single onStop callback.
 */
package unnamed

interface MotionListener : BaseListener {
    fun onStop()
}

/*
 * Receives retry and close callbacks, neither of which takes arguments.
 */
package unnamed

interface ScreenListener {
    fun onRetry()
    fun onClose()
}

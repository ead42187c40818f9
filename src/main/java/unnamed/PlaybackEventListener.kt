/*
 * A fun interface whose single abstract method, accepts, filters events. The five lifecycle
 * callbacks default to doing nothing.
 */
package unnamed

fun interface PlaybackEventListener {
    fun accepts(event: DragEventWrapper): Boolean
    fun onStarted(event: DragEventWrapper) {}

    fun onStopped(event: DragEventWrapper) {}

    fun onPaused(event: DragEventWrapper) {}

    fun onResumed(event: DragEventWrapper) {}

    fun onCompleted(event: DragEventWrapper) {}
}

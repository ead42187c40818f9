/*
 * Extends BaseListener with two callbacks, onStart2 and onStop2, that implementers must define.
 */
package unnamed

interface ViewLifecycleListener : BaseListener {
    fun onStart2()
    fun onStop2()
}

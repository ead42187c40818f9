/*
 * Declares a BaseListener subtype with a single onDismissed callback.
 */
package unnamed

interface DismissCallback : BaseListener {
    fun onDismissed()
}

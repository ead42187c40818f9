/*
 * Extends BaseListener with one callback for when the view is dismissed.
 */
package unnamed

interface BaseView2 : BaseListener {
    fun onDismissed()
}

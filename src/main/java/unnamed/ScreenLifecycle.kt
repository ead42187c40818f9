/*
 * Extends BaseListener with hide, show, pause and resume hooks for a screen.
 */
package unnamed

interface ScreenLifecycle : BaseListener {
    fun onHide()

    fun onShow()

    fun onPause()

    fun onResume()
}

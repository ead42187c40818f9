package unnamed

/**
 * Adds show, hide, pause and resume callbacks to BaseListener.
 */
internal interface ScreenLifecycle : BaseListener {
    fun onHide()

    fun onShow()

    fun onPause()

    fun onResume()
}

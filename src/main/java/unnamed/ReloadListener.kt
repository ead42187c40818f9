package unnamed

/**
 * Listener interface for handling reload events
 */
interface ReloadListener : BaseListener {
    /**
     * Called when a reload is requested
     */
    fun onReload()
}

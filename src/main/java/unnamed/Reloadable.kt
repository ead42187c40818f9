package unnamed

/**
 * Allow to reload data on demand
 */
interface Reloadable : BaseListener {
    /**
     * Reload data
     */
    fun reload()
}

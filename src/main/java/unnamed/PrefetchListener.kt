package unnamed

/**
 * A Listener for prefetch events.
 */
@PrefetchApi
interface PrefetchListener {
    /**
     * Called once for each prefetch request.
     */
    fun onPrefetch(prefetchRequest: PrefetchRequest)
}

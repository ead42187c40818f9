package unnamed

/**
 * Prefetch listener that hands prefetch requests to [executePrefetch] and lets implementations
 * define cancellation in [cancelPrefetch].
 */
internal interface PrefetchHandler : PrefetchListener {

    /**
     * Requests the execution of the given [prefetchRequest].
     * Must be overridden and implemented when employing this interface.
     */
    fun executePrefetch(prefetchRequest: PrefetchRequest)

    /**
     * Cancel the execution of the given [prefetchRequest].
     * Must be overridden and implemented when employing this interface.
     */
    fun cancelPrefetch(prefetchRequest: PrefetchRequest)

    /**
     * Default implementation for handling prefetch requests.
     * Delegates the prefetch request to [executePrefetch].
     */
    override fun onPrefetch(prefetchRequest: PrefetchRequest) = executePrefetch(prefetchRequest)
}

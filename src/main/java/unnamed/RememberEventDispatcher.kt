package unnamed

/**
 * Remember observer that holds deferred observers and abandons them when it is abandoned itself.
 */
class RememberEventDispatcher(
    val abandoning: MutableSet<RememberObserver>
) : RememberObserver {
    val pendingEvents = MutableVector<WrappedDeferral>(arrayOfNulls(16), 0)

    override fun onAbandoned() {
        // Abandon every pending observer and drop it from the abandoning set.
        pendingEvents.forEach { deferral ->
            val observer = deferral.wrapped
            // Removed from abandoning before its callback, so that set no longer lists an observer
            // abandoned here.
            abandoning.remove(observer)
            observer.onAbandoned()
        }
    }

    /**
     * Remembering and forgetting need no action here.
     */
    override fun onRemembered() {
    }

    override fun onForgotten() {
    }
}

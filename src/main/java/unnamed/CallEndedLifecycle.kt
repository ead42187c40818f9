package unnamed

/** Told that the call-ended screen was refreshed. */
interface CallEndedLifecycle {
    fun onRefresh()
}

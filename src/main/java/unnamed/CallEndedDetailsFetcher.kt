package unnamed

/** Loads and shows the details of a call that just ended. */
interface CallEndedDetailsFetcher {
    suspend fun fetch(call: Call)
}

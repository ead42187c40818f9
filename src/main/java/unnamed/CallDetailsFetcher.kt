/*
 * Suspending contract that loads the details of one call, given its UUID string.
 */
package unnamed

interface CallDetailsFetcher {
    suspend fun fetchCallDetails(callUuid: String)
}

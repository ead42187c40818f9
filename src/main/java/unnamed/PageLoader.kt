package unnamed

@ExperimentalApi
interface PageLoader : ChannelPolicy {

    /**
     * Suspending call that takes an Int page key.
     */
    suspend fun loadPage(pageKey: Int)
}

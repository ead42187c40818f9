package unnamed

/**
 * What the older banner view model asks of the banner: its status, leaving wrap-up time and
 * becoming available again.
 */
interface BannerController {
    suspend fun fetchActionBannerStatus()
    suspend fun exitWrapUpTime(remainingTime: Int, location: String)
    suspend fun toggleAvailability()
}

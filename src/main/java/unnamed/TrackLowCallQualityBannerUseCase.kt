package unnamed

/**
 * Tracks the low call quality banner (with or without its carrier transfer offer).
 */
interface TrackLowCallQualityBannerUseCase {
    fun trackBannerDisplayed(hasCarrierNetworkPhoneNumber: Boolean)
    fun trackBannerClicked(hasCarrierNetworkPhoneNumber: Boolean)
}

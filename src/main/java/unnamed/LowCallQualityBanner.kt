package unnamed

/** The low call quality banner, offering the transfer to the carrier network when the user has a carrier number. */
data class LowCallQualityBanner(val showCarrierBanner: Boolean) : CallQualityBannerState

package unnamed

/** The low call quality banner; isOneWay: its one way out is the transfer to the carrier network (the user has a carrier number). */
data class LowCallQualityBanner(val isOneWay: Boolean) : CallQualityBannerState

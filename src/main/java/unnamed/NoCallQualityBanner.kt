package unnamed

/** No call quality banner. */
data object NoCallQualityBanner : CallQualityBannerState

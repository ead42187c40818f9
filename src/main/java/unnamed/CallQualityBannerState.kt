package unnamed

/** Whether the in-call screen shows the low call quality banner. */
sealed interface CallQualityBannerState

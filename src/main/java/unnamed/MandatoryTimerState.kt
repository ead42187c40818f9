package unnamed

/**
 * The legacy availability banner's state for one availability item (wrap-up or unavailable).
 */
interface MandatoryTimerState : ActionBannerCallbacks

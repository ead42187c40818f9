package unnamed

/**
 * The name the call detail and teammate detail interactors give [AvailabilityInteractor] (the
 * banner's availability: BannerInteractor).
 */
typealias AvailabilityRepository2 = AvailabilityInteractor

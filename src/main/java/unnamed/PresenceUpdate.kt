package unnamed

/**
 * The other name callers give an [AvailabilityItem]: a user's presence as the API and the cache hold it.
 */
typealias PresenceUpdate = AvailabilityItem

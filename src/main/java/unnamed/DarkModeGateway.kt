package unnamed

/**
 * The other name callers give [DarkModeRepository].
 */
typealias DarkModeGateway = DarkModeRepository

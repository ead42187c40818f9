package unnamed

/** Formats a date as the screens show it. */
typealias DateProviderService = DateFormatter

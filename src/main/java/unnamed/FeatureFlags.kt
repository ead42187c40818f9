package unnamed

/** The server flags of the user's company, as fetched and as stored. */
data class FeatureFlags(val flags: Set<FeatureFlag>)

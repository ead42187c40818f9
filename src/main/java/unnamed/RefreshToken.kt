package unnamed

/**
 * The other name the REST data source gives [RefreshedTokens].
 */
typealias RefreshToken = RefreshedTokens

package unnamed

/**
 * The other name callers use for [LanguageRepository].
 */
typealias LanguageGateway = LanguageRepository

package unnamed

/**
 * The other name callers use for [PhoneNumberUtils] (parsing, validating and formatting numbers).
 */
typealias PhoneNumberGateway = PhoneNumberUtils

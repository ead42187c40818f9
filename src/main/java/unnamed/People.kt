package unnamed

/**
 * A person found for a number or a teammate id: a Contact or a Teammate.
 */
typealias People = ContactInfo

package unnamed

/**
 * A conference call's caller or participant: a teammate or a contact, as the call mapper resolves it.
 */
typealias ExternalState = ContactData

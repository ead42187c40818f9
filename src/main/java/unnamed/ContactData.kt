package unnamed

/**
 * The other side of a conversation or call: a contact, teammate, local or external contact.
 */
interface ContactData

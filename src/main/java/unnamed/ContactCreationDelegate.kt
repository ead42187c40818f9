package unnamed

/**
 * A router delegate told that a contact was created, with its phone-number id: the screens that
 * open the contact form (ContactOpenListener).
 */
typealias ContactCreationDelegate = ContactOpenListener

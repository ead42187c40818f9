package unnamed

/** The contact a conversation is opened with, under the name the conversation list gives it. */
typealias MessagingContact = ContactInfo

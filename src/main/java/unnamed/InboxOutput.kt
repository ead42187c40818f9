package unnamed

/** A workspace conversation as the inbox updates deliver it. */
typealias InboxOutput = Conversation

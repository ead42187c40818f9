package unnamed

/** A messaging conversation as the drafts stream gives it: its id and the message composed in it. */
typealias MessagingConversationStatus = ConversationMessage

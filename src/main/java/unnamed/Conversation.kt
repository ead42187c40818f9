package unnamed

typealias Conversation = Conversation2

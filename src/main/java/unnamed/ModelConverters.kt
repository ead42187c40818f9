package unnamed

/**
 * Builds a Conversation from just the number, duration and label.
 */
fun CallDetails.toSummary() = Conversation(number, duration, label)

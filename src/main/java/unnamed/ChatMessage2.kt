package unnamed

/**
 * One line of a messaging notification's conversation; date is in epoch milliseconds.
 */
data class ChatMessage2(val text: String, val date: Long, val isMine: Boolean)

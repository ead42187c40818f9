package unnamed

typealias Logger = Logger2

/** An error with only a message. */
fun Logger2.logError(message: String) = error(msg = message)

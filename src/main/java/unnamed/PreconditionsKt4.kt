package unnamed

/** Throws [IllegalArgumentException] with the given [message]. */
fun throwIllegalArgumentException(message: String) {
    // Declared as returning Unit, so the compiler does not treat code after a call as unreachable.
    throw IllegalArgumentException(message)
}

/** Throws [IllegalArgumentException] with the given [message]; usable where a value is expected. */
fun illegalArgument(message: String): Nothing {
    // Returns Nothing, so it can follow ?: or serve as an expression branch.
    throw IllegalArgumentException(message)
}

/** Throws [IllegalStateException] with the given [message]. */
fun throwIllegalStateException(message: String) {
    throw IllegalStateException(message)
}

/** Throws [IllegalStateException] with the given [message]; usable where a value is expected. */
fun illegalState(message: String): Nothing {
    throw IllegalStateException(message)
}

/** Throws [IndexOutOfBoundsException] with the given [message]. */
fun throwIndexOutOfBoundsException(message: String) {
    throw IndexOutOfBoundsException(message)
}

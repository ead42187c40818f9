package unnamed

/**
 * The T : Any bound rejects nullable receivers at compile time.
 */
fun <T : Any> T.toStateHolder(): Optional<T> = Optional.of(this)

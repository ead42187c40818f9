/*
 * Each helper throws on every call; only failArgument is typed Nothing.
 */
package unnamed

fun requireArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun failArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun requireState(message: String) {
    throw IllegalStateException(message)
}

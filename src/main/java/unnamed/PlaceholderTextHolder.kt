/*
 * Extends TextBase; every read of text throws NullPointerException and never returns a value.
 */
package unnamed

internal class PlaceholderTextHolder: TextBase() {
    val text: String get() = throw NullPointerException()
}

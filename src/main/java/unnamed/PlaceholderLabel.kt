/*
 * Text element whose label property throws NullPointerException on every read.
 */
package unnamed

class PlaceholderLabel : TextBase() {
    val label: String
        get() = throw NullPointerException()
}

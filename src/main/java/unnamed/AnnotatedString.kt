/*
 * Adds a Boolean check to androidx.compose.ui.text.b that passes n the range from zero to length.
 */
package unnamed

internal fun androidx.compose.ui.text.b.hasContent(): Boolean = n(0, length)

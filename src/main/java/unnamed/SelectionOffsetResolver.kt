/*
 * Declares an extension on b mapping an Int offset to Long.
 */
package unnamed

interface SelectionOffsetResolver {
    fun androidx.compose.foundation.text.selection.b.resolveOffset(offset: Int): Long
}

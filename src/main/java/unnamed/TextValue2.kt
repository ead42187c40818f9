/*
 * Wraps one string as text content, and toString labels it Text instead of using the class name.
 */
package unnamed

data class TextValue2(
    override val text: String,
) : TextElement, TextElement.TextContent {
    override fun toString(): String = "Text(text=$text)"
}

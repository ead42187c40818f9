/*
 * Wraps a description string as an inline value type with no added behaviour.
 */
package unnamed

@JvmInline
internal value class Span(
    val description: String
) {

}

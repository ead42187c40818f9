/*
 * Holds the labels for expanding and collapsing text, with shorter aliases.
 */
package unnamed

data class ExpandableTextLabels(
    val expandText: String,
    val collapseText: String
) {
    val expand: String get() = expandText
    val collapse: String get() = collapseText
}

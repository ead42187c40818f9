/*
 * Declares read-only title and subtitle text for an item.
 */
package unnamed

interface TitledItem {
    val title: String
    val subtitle: String
}

/*
 * Describes an item by an optional Int icon and a required text string.
 */
package unnamed

interface IconTextItem {
    val icon: Int?
    val text: String
}

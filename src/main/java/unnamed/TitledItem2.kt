/*
 * Declares an item that exposes a title string and a subtitle string.
 */
package unnamed

interface TitledItem2 {
    fun getTitle(): String
    fun getSubtitle(): String
}

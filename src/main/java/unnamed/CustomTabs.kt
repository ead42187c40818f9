/*
 * Destination carrying a URL and an Int color; sharing stays allowed unless set to false.
 */
package unnamed

data class CustomTabs(
    val url: String,
    val color: Int,
    val isShareAllowed: Boolean = true
) : Destination

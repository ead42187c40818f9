/*
 * Immutable time zone view state whose fields all default to empty or false.
 */
package unnamed

data class TimeZoneViewState(
    val id: String = "",
    val label: String = "",
    val shouldDisplayCheckedIcon: Boolean = false,
)

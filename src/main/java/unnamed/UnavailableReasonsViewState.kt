/*
 * Holds the id, label and icon of one unavailable reason.
 */
package unnamed

data class UnavailableReasonsViewState(
    val id: Int,
    val label: String,
    val icon: String
)

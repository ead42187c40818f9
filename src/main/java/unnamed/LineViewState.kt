/*
 * Immutable display data for one line: name, phone number, flag resource and action.
 */
package unnamed

data class LineViewState(
    val name: String,
    val displayPhoneNumber: String,
    val flagRes: Int,
    val action: ContextualAction,
)

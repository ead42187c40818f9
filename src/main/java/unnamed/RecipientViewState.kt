/*
 * Immutable recipient row data: number, name, country details and selectability.
 */
package unnamed

data class RecipientViewState(
    val phoneNumber: StringValue,
    val name: String?,
    val formattedPhoneNumber: String,
    val countryIso: String?,
    val countryFlag: Int,
    val isSelectable: Boolean,
)

/*
 * Pairs a recipient's phone number with an optional name and country, plus a selectability flag.
 */
package unnamed

data class RecipientSelection(
        val contactName: String?,
        val phoneNumber: StringValue,
        val countryIso: String?,
        val isSelectable: Boolean
)

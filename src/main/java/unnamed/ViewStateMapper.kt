package unnamed

import com.garrotia.line.selection.ui.viewstate.LineViewState

/**
 * Maps the lines and recipients offered by the line picker to its rows: numbers formatted for
 * display, and the flag of their country (the default flag when it is unknown).
 */
class ViewStateMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
) {

    fun toLineViewState(selection: LineSelection): LineViewState = with(selection.line) {
        LineViewState(
            id = id,
            name = name,
            formattedPhoneNumber = displayPhoneNumber,
            countryFlag = flagOf(countryIso),
            isSelectable = selection.isSelected,
            capabilities = Capabilities(whatsAppConfiguration != null, messagingCapabilities.isSmsCapable, messagingCapabilities.isMmsCapable),
        )
    }

    fun toRecipientViewState(selection: RecipientSelection): RecipientViewState = RecipientViewState(
        phoneNumber = selection.phoneNumber,
        name = selection.contactName,
        formattedPhoneNumber = phoneNumberGateway.formatInternational(selection.phoneNumber.value),
        countryIso = selection.countryIso,
        countryFlag = flagOf(selection.countryIso),
        isSelectable = selection.isSelectable,
    )

    private fun flagOf(countryIso: String?): Int =
        countryIso?.let { CountryCodes.countryCodes[it.lowercase()] } ?: R.drawable.ic_flag_default
}

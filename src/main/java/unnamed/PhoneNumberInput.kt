package unnamed

import com.garrotia.entity.PhoneNumberLabel

/** A phone number as the pickers and the carrier setting show it: its label, the number, and its country. */
data class PhoneNumberInput(
    val label: PhoneNumberLabel,
    val phoneNumber: String,
    val countryIsoCode: String?,
)

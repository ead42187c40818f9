package unnamed

import com.garrotia.entity.PhoneNumberLabel

/**
 * A contact's numbers as the picker's rows: the number, its label (main, other or from the phone's
 * contacts) and its country's flag (the default flag when the country is unknown).
 */
class PeoplePhoneNumberMapper {
    fun map(phoneNumbers: List<PhoneNumberInput>): List<PhoneNumberItemViewState> = phoneNumbers.map { input ->
        PhoneNumberItemViewState(
            number = input.phoneNumber,
            nameRes = when (input.label) {
                PhoneNumberLabel.MAIN -> R.string.phone_number_label_main
                PhoneNumberLabel.OTHER -> R.string.phone_number_label_other
                PhoneNumberLabel.LOCAL -> R.string.phone_number_label_local
            },
            flagRes = input.countryIsoCode?.let { CountryCodes.countryCodes[it.lowercase()] } ?: R.drawable.ic_flag_default,
        )
    }
}

package unnamed

/**
 * A phone number as typed in the contact form, with the country code it was typed for.
 */
data class PhoneInput(val phoneNumber: String, val countryCode: String)

package unnamed

import com.garrotia.core.extensions.keepDialableChars

class PhoneNumberInteractor(
    private val sessionRepository: AppSettings,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val analyticsGateway: AnalyticsTracker3
) : PhoneNumberUpdater {
    override suspend fun normalizeNumber(
        phoneNumber: String,
        newCountryCode: String
    ): String {
        // Only dialable characters are kept before the possibility check.
        val cleanedPhoneNumber = phoneNumber.keepDialableChars()

        return if (phoneNumberGateway.hasPhoneNumberFormat(cleanedPhoneNumber)) {
            phoneNumberGateway.formatNationalNumber(newCountryCode, cleanedPhoneNumber)
        } else {
            // An impossible number is returned exactly as given, not in its cleaned form.
            phoneNumber
        }
    }

    override suspend fun updateSessionNumber(
        phoneNumber: String,
        countryCode: String?,
    ): Boolean {
        // Read before setPhoneNumber, so the event records the state from before this change.
        val hadExistingPhoneNumber = sessionRepository.userName.isNotEmpty()
        // countryCode wins when given; otherwise the region comes from validating the number.
        val regionCode = countryCode ?: phoneNumberGateway.getValidPhoneNumber(phoneNumber)
            .getOrDefault("")
        return when (val result = phoneNumberGateway.formatToE164(phoneNumber, regionCode)) {
            is Either.Failure -> false
            is Either.Success -> {
                val validPhoneNumber = result.value
                sessionRepository.setPhoneNumber(validPhoneNumber)
                analyticsGateway.trackCallEvent(
                    PhoneNumberChangedEvent(
                        validPhoneNumber,
                        hadExistingPhoneNumber
                    )
                )

                true
            }
        }
    }
}

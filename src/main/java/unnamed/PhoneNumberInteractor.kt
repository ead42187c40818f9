/*
 * Normalizes phone numbers for a country code and stores a validated number in the session.
 * normalizeNumber strips non-dialable characters and formats the result nationally only when the
 * gateway recognizes its format; updateSessionNumber formats to E.164 and, on success, saves the
 * number and sends a change event.
 */
package unnamed

import com.garrotia.core.extensions.keepDialableChars

class PhoneNumberInteractor(
    private val sessionRepository: AppSettings,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val analyticsGateway: AnalyticsTracker3
) : CarrierNetworkUseCase {
    override suspend fun normalizeNumber(
        phoneNumber: String,
        newCountryCode: String
    ): String {
        val cleanedPhoneNumber = phoneNumber.keepDialableChars()

        return if (phoneNumberGateway.hasPhoneNumberFormat(cleanedPhoneNumber)) {
            phoneNumberGateway.formatNationalNumber(newCountryCode, cleanedPhoneNumber)
        } else {
            // Returns the caller's original string, not the cleaned one.
            phoneNumber
        }
    }

    override suspend fun updateSessionNumber(
        phoneNumber: String,
        countryCode: String?,
    ): Boolean {
        // Read before setPhoneNumber so the event reports whether a user name existed beforehand.
        val hadExistingPhoneNumber = sessionRepository.getUserName().isNotEmpty()
        // An explicit countryCode wins; otherwise the region comes from the gateway lookup or
        // getOrDefault's fallback.
        val regionCode = countryCode ?: phoneNumberGateway.getValidPhoneNumber(phoneNumber)
            .getOrDefault("")
        return when (val result = phoneNumberGateway.formatToE164(phoneNumber, regionCode)) {
            is ApiResult.Failure -> false
            is ApiResult.Success -> {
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

/*
 * Every parse cleans the input first and uppercases the region. Each method turns a parse failure
 * into its own fallback: false, an empty list, the raw or cleaned input, or a failure result. The
 * E164 conversion also requires a valid number, while normalization formats anything that parses.
 */
package com.garrotia.service.telephony

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.ShortNumberInfo
import unnamed.ApiResult
import unnamed.PhoneNumberValidator
import unnamed.failure
import unnamed.success

/**
 * The PhoneNumberValidator over libphonenumber. A number without a region is read as international
 * ("00" counts as "+"); the formatting methods give the input back when it can't be parsed.
 */
class PhoneNumberValidation(
    private val phoneNumberUtil: PhoneNumberUtil,
    private val shortNumberInfo: ShortNumberInfo,
) : PhoneNumberValidator {

    /**
     * With the empty default region, libphonenumber parses only input that begins with +, so 0044…
     * works once cleaning turns it into +44….
     */
    private fun parse(phoneNumber: String, region: String = "") =
        phoneNumberUtil.parse(cleanPhoneNumber(phoneNumber), region.uppercase())

    private fun parseOrNull(phoneNumber: String, region: String = "") =
        try { parse(phoneNumber, region) } catch (e: NumberParseException) { null }

    /**
     * Delegates to the E164 conversion, so a success carries the E164 string.
     */
    override fun isValidPhoneNumber(phoneNumber: String): ApiResult<String> =
        getValidPhoneNumberToE164(phoneNumber)

    override fun isPossibleNumber(phoneNumber: String): Boolean =
        parseOrNull(phoneNumber)?.let { phoneNumberUtil.isPossibleNumber(it) } == true

    /**
     * The number is checked against the region libphonenumber derives from it, so an unparseable
     * or invalid number gives false.
     */
    override fun isValidNumberForRegion(phoneNumber: String): Boolean =
        parseOrNull(phoneNumber)?.let { phoneNumberUtil.isValidNumberForRegion(it, phoneNumberUtil.getRegionCodeForNumber(it)) } == true

    /**
     * Lists every region sharing the number's country code; a +1 number, for example, gives
     * several.
     */
    override fun getSupportedRegions(phoneNumber: String): List<String> =
        parseOrNull(phoneNumber)?.let { phoneNumberUtil.getRegionCodesForCountryCode(it.countryCode) }.orEmpty()

    override fun isShortNumber(phoneNumber: String): Boolean =
        parseOrNull(phoneNumber)?.let { shortNumberInfo.isValidShortNumber(it) } == true

    /**
     * The region both guides parsing and is passed, uppercased, to formatting. When parsing fails,
     * the input comes back untouched.
     */
    override fun formatInOriginalFormat(countryIsoCode: String, phoneNumber: String): String =
        parseOrNull(phoneNumber, countryIsoCode)?.let { phoneNumberUtil.formatInOriginalFormat(it, countryIsoCode.uppercase()) } ?: phoneNumber

    override fun getValidPhoneNumberToE164(phoneNumber: String, defaultCountryIsoCode: String): ApiResult<String> =
        try {
            val number = parse(phoneNumber, defaultCountryIsoCode)
            // Only a valid number is formatted. A number that parses but is invalid fails, with
            // the raw input as the exception message.
            if (phoneNumberUtil.isValidNumber(number)) success(phoneNumberUtil.format(number, PhoneNumberFormat.E164))
            else failure(IllegalArgumentException(phoneNumber), "invalid phone number")
        } catch (e: NumberParseException) {
            // A parse error becomes a failure result instead of propagating.
            failure(e, e.message.orEmpty())
        }

    /**
     * If the regional conversion fails, normalization with no region follows. That parses only
     * input beginning with + and otherwise gives the cleaned input.
     */
    override fun getValidPhoneNumberToE164WithInternationalFallback(phoneNumber: String, defaultCountryIsoCode: String): String =
        (getValidPhoneNumberToE164(phoneNumber, defaultCountryIsoCode) as? ApiResult.Success)?.value
            ?: normalizePhoneNumberToE164(phoneNumber, "")

    override fun formatPhoneNumber(phoneNumber: String): String =
        parseOrNull(phoneNumber)?.let { phoneNumberUtil.format(it, PhoneNumberFormat.INTERNATIONAL) } ?: phoneNumber

    /** Dialable characters only (digits, "+", "*", "#"), with a leading "00" as "+". */
    override fun cleanPhoneNumber(phoneNumber: String): String =
        PhoneNumberUtil.normalizeDiallableCharsOnly(phoneNumber).let { if (it.startsWith("00")) "+" + it.drop(2) else it }

    /**
     * Formats any number that parses, valid or not. Example: 0049 30 123456 with no region cleans
     * to +4930123456, which parses and formats as +4930123456.
     */
    override fun normalizePhoneNumberToE164(phoneNumber: String, defaultCountryIsoCode: String): String =
        parseOrNull(phoneNumber, defaultCountryIsoCode)?.let { phoneNumberUtil.format(it, PhoneNumberFormat.E164) } ?: cleanPhoneNumber(phoneNumber)
}

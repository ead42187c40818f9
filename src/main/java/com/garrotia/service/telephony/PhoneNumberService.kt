/*
 * Wraps libphonenumber to find a number's country, check it against the emergency numbers, look up
 * its time zones and rewrite it in national, international, dialing or E.164 form. Most methods
 * parse with PhoneNumberUtil. When parsing throws NumberParseException, they return the input as
 * typed or fall back to matching leading digits. Country detection runs from the parsed region to
 * guessCountryFromPrefix, then to extractCountryFromPrefix. E.164 conversion tries
 * formatToE164Strict, then retries on the formatForDialing output. Country results are lowercase
 * ISO codes.
 */
package com.garrotia.service.telephony

import android.content.Context
import com.garrotia.core.extensions.keepDialableChars
import com.garrotia.core.extensions.keepDigits
import com.garrotia.entity.FailureReason
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberToTimeZonesMapper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.ShortNumberInfo
import unnamed.CallingCodeCountries
import unnamed.CountryCallingCodes
import unnamed.Logger
import unnamed.PhoneNumberUtils
import unnamed.R
import unnamed.Result
import unnamed.failure
import unnamed.getOrDefault
import unnamed.success

/**
 * phoneNumberUtil is used to validate phone numbers or to format them according to the country code
 * @see PhoneNumberToTimeZonesMapper is used to look up the time zones of a phone number
 */

class PhoneNumberService(
  private val context: Context,
  private val phoneNumberUtil: PhoneNumberUtil,
  private val shortNumberInfo: ShortNumberInfo,
  private val logger: Logger,
  private val phoneNumberToTimeZonesMapper: PhoneNumberToTimeZonesMapper,
) : PhoneNumberUtils {

  override fun getValidPhoneNumber(phoneNumber: String): Result<String> {
        return try {
            val normalizedNumber = phoneNumber.normalizePhoneNumber()
            // With no default region, parsing only succeeds when the text carries its own calling
            // code, so other input ends in the catch below.
            val phoneNumberResult = phoneNumberUtil.parse(normalizedNumber, "")
            // The region code is in ISO 3166-1 alpha-2 format (e.g., "ZW", "US", "GB").
            // By passing the entire string without defaultRegion, libphonenumber auto-detects the country.
            when (val region = phoneNumberUtil.getRegionCodeForNumber(phoneNumberResult)) {
                // When no region is returned, only the fixed +1 and +212 shortcuts are tried.
                null -> {
                    extractCountryFromPrefix(phoneNumber)
                }
                else -> success(region.lowercase())
            }
        } catch (e: Exception) {
            // The parse failed, so the leading digits are matched against each supported region's
            // calling code before the two fixed shortcuts are tried.
            val guessedCountry = guessCountryFromPrefix(phoneNumber)
            if (guessedCountry != null) {
                success(guessedCountry.lowercase())
            } else {
                extractCountryFromPrefix(phoneNumber)
            }
        }
  }

  /**
   * Only the international prefix is checked: "+44 20" and "0044 20" pass, "020 7946" does not.
   */
  override fun isValidPhoneNumber(phoneNumber: String): Boolean =
    phoneNumber.startsWith("+") || phoneNumber.startsWith("00")

  override fun isPossiblePhoneNumber(phoneNumber: String): Boolean {
    return try {
      val phoneNumberResult = phoneNumberUtil.parse(phoneNumber, null)
      // The national number drops the calling code, so "+33 112" is compared as "112". Unparsable
      // input is compared as typed, after keepDialableChars.
      phoneNumberResult?.nationalNumber?.toString() ?: phoneNumber
    } catch (e: NumberParseException) {
      phoneNumber
    }.keepDialableChars().run {
      context.resources.getStringArray(R.array.emergency_phone_numbers).contains(this)
    }
  }

  override fun getTimeZones(phoneNumber: String): List<String> =
    try {
      // Unparsable input gives an empty list instead of an exception.
      phoneNumberToTimeZonesMapper.getTimeZonesForNumber(phoneNumberUtil.parse(phoneNumber, null))
    } catch (e: NumberParseException) {
      emptyList()
    }

  /**
   * Accepts an optional leading +, then only spaces, digits, parentheses, | and -, with at least
   * one digit. "+1 (555) 010-9999" matches, while "+" and "12a" do not.
   */
  override fun hasPhoneNumberFormat(phoneNumber: String): Boolean =
    Regex("^\\+?[\\s\\d()|-]*\\d[\\s\\d()|-]*$").matches(phoneNumber)

  override fun formatNational(phoneNumber: String): String =
    try {
      // Returns the bare national significant digits, for example "+44 20 7946 0000" gives
      // "2079460000", not a formatted national string.
      phoneNumberUtil.parse(phoneNumber, null)?.nationalNumber?.toString() ?: phoneNumber
    } catch (e: NumberParseException) {
      phoneNumber
    }

  /**
   * Strips one leading + and then one leading 00 after keepDialableChars, so the result starts
   * with the calling-code digits that the prefix matchers rely on.
   */
  override fun formatInternational(phoneNumber: String): String =
    phoneNumber.keepDialableChars().removePrefix("+").removePrefix("00")

  override fun formatForDialing(phoneNumber: String, defaultCountryIsoCode: String?): String  =
    try {
      phoneNumberUtil.run {
        // The region hint is uppercased to match libphonenumber region codes. The output uses
        // INTERNATIONAL format with spaces, for example "+44 20 7946 0000".
        format(
          parse(phoneNumber.keepDialableChars(), defaultCountryIsoCode?.uppercase()),
          PhoneNumberFormat.INTERNATIONAL
        )
      }
    } catch (error: NumberParseException) {
      // On a parse failure the input comes back unchanged after a warning, and callers use it as a
      // fallback value.
      logger.warning("Error while parsing phone number [$phoneNumber] with iso Code [$defaultCountryIsoCode]", error)
      phoneNumber
    }


  override fun formatToE164(phoneNumber: String, defaultCountryIsoCode: String): Result<String> {
        return try {
            formatToE164Strict(phoneNumber, defaultCountryIsoCode)
        } catch (e: NumberParseException) {
            // The second pass re-parses the dialing format. If formatForDialing could not parse
            // either, it returns the input unchanged, so this throws again and becomes a FORMAT
            // failure.
            try {
                val formatted = formatForDialing(phoneNumber, defaultCountryIsoCode.ifEmpty { null })
                formatToE164Strict(formatted, defaultCountryIsoCode)
            } catch (e: NumberParseException) {
                failure(
                    error = e,
                    message = "The phone number $phoneNumber is not valid",
                    reason = FailureReason.FORMAT
                )
            }
        }
  }

  /**
   * The getOrDefault argument is evaluated before the call, so formatForDialing runs on every
   * call, including its warning on a parse failure.
   */
  override fun toE164(phoneNumber: String, defaultCountryIsoCode: String): String =
    formatToE164(phoneNumber, defaultCountryIsoCode)
      .getOrDefault(
          formatForDialing(
              phoneNumber = phoneNumber,
              defaultCountryIsoCode = defaultCountryIsoCode.ifEmpty { null }
          )
      )

  override fun formatNationalNumber(
    countryIsoCode: String,
    phoneNumber: String
  ): String {
    val validatedPhoneNumber = isValidPhoneNumber(phoneNumber)
    if (!validatedPhoneNumber) return phoneNumber

    // Here we have an international phone number and an iso code.
    // When the calling code of the number belongs to another country, it is replaced with the calling code of the iso code's country.

    val digits = phoneNumber.normalizePhoneNumber().keepDigits()
    // Tries prefixes from six digits down to one and keeps the longest that CallingCodeCountries
    // knows. With no match, both values are null and the input is returned unchanged.
    val (countryCode, callingCode) = (digits.length.coerceAtMost(6) downTo 1).asSequence()
      .map(digits::take)
      .firstNotNullOfOrNull { prefix -> CallingCodeCountries.countryByCallingCode[prefix]?.let { it to prefix } }
      ?: (null to null)

    // countryCode is compared to countryIsoCode as given, case included. For example, if the map
    // gives "fr" for "33", countryIsoCode is "be" and CountryCallingCodes gives "32" for "be",
    // then "+33612345678" becomes "+32612345678".
    return if (callingCode != null && countryCode != null && countryCode != countryIsoCode) {
      // An iso code missing from CountryCallingCodes throws IllegalStateException through error().
      val countryCallingCode = CountryCallingCodes.countryCallingCodes[countryIsoCode.lowercase()]
        ?: error("Country $countryIsoCode not found")
      val newPrefixCode = "+$countryCallingCode"
      newPrefixCode + digits.drop(callingCode.count())
    } else phoneNumber
  }

  /**
   * Only a leading 00 is rewritten, so "0044 20" becomes "+44 20". Any other input is returned as
   * is.
   */
  fun String.normalizePhoneNumber(): String =
    takeUnless { it.startsWith("00") } ?: replaceFirst("00", "+")

  fun guessCountryFromPrefix(phoneNumber: String): String? {
    val cleanNumber = formatInternational(phoneNumber)
    // Longest prefix first, so "442079…" tests "442079" down to "44" before "4". Each length scans
    // all supported regions for a matching calling code.
    return ((cleanNumber.length.coerceAtMost(6) downTo 1).firstNotNullOfOrNull { length ->
      val prefix = cleanNumber.take(length)
      phoneNumberUtil.getSupportedRegions().firstNotNullOfOrNull { regionCode ->
        val codePartialFull = phoneNumberUtil.getCountryCodeForRegion(regionCode).toString()
        if (prefix.equals(codePartialFull, ignoreCase = true)) codePartialFull to regionCode else null
      }
    })?.let { (code, region) ->
      when (code) {
          "1" -> "us"
          "212" -> "ma"
          else -> region
      }
    }
  }

	@Throws(NumberParseException::class)
	fun formatToE164Strict(phoneNumber: String, defaultCountryIsoCode: String): Result<String> {
	  val phoneNumberResult = phoneNumberUtil.parse(
	    phoneNumber,
	    defaultCountryIsoCode.uppercase(),
	  )
	  // Accepts valid full numbers and valid short numbers. Parse errors propagate to the caller,
	  // as declared by @Throws.
	  return if (!phoneNumberUtil.isValidNumber(phoneNumberResult) && !shortNumberInfo.isValidShortNumber(phoneNumberResult)) {
	    failure(Throwable(), "The phone number $phoneNumber cannot be parsed to a valid phone number", FailureReason.FORMAT)
	  } else success(phoneNumberUtil.format(phoneNumberResult, PhoneNumberFormat.E164))
	}

  /**
   * Used after parsing and region matching fail. Only the 1 and 212 calling codes map to a
   * country.
   */
  fun extractCountryFromPrefix(phoneNumber: String): Result<String> {
    val formatPhone = formatInternational(phoneNumber)
    return when {
              formatPhone.startsWith("1") -> success("us")
              formatPhone.startsWith("212") -> success("ma")
              else -> failure(
                          error = Throwable(),
                          message = "Cannot extract international prefix from $phoneNumber",
                          reason = FailureReason.FORMAT
                      )
    }
  }
}

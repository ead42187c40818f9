package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries phone numbers are issued in (libphonenumber's regions), keyed by their lowercase
 * ISO code, with their name in the given locale and their dialing code.
 */
object CountryRegistry {
    fun countriesByIso(locale: Locale): Map<String, CountryInfo> {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        return phoneNumberUtil.supportedRegions.associate { region ->
            region.lowercase(Locale.ROOT) to CountryInfo(
                isoCode = region.lowercase(Locale.ROOT),
                name = Locale("", region).getDisplayCountry(locale),
                aliases = null,
                dialCode = phoneNumberUtil.getCountryCodeForRegion(region).toString(),
            )
        }
    }
}

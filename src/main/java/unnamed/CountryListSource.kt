package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries of the prefix picker (SelectCountryInteractor): every region libphonenumber dials,
 * named in the given locale, with its calling code; iso codes in lowercase, as CountryCodes keys
 * its flags.
 */
class CountryListSource : LocalizedListSource {
    override suspend fun fetchListsForLocale(locale: Locale): List<CountryInfo> {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        return phoneNumberUtil.supportedRegions.map { region ->
            CountryInfo(
                isoCode = region.lowercase(Locale.ROOT),
                name = Locale("", region).getDisplayCountry(locale),
                aliases = null,
                dialCode = phoneNumberUtil.getCountryCodeForRegion(region).toString(),
            )
        }
    }
}

package unnamed

/**
 * The flag drawable of a country, by its ISO code in either case (libphonenumber gives "FR", the
 * flag table is keyed "fr"); null when the app has no flag for the country.
 */
class CountryFlagResourceMapper {
    fun map(countryIsoCode: String): Int? = CountryCodes.countryCodes[countryIsoCode.lowercase()]

    fun getFlagResource(countryIsoCode: String): Int? = map(countryIsoCode)

    fun getFlagResourceId(countryIsoCode: String): Int? = map(countryIsoCode)

    fun flagFor(countryIsoCode: String): Int? = map(countryIsoCode)
}

typealias CountryFlagMapper = CountryFlagResourceMapper

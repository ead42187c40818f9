package unnamed

/**
 * Where SMS may go, by country: the line's and the number's countries must be in [countryRegions],
 * and the number's country in the destinations of the line's country.
 */
class SmsCountryPolicy(private val countryRegions: Map<String, DestinationSet>) : CountryPolicy {

    override fun isRouteAllowed(from: String?, to: String?): Boolean {
        val destinations = from?.let { countryRegions[it.lowercase()] } ?: return false
        return to != null && to.lowercase() in destinations.countryCodes
    }

    override fun isSupportedCountry(country: String?): Boolean =
        country != null && countryRegions.containsKey(country.lowercase())

    /** True when SMS may leave from this (line) country: the caller requires it with the two others. */
    override fun isBlockedCountry(country: String?): Boolean =
        country != null && countryRegions.containsKey(country.lowercase())
}

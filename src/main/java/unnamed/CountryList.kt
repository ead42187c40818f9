/*
 * Lists available countries with an optional selected ISO code and default code.
 */
package unnamed

data class CountryList(
    val countries: List<CountryInfo>,
    val selectedCountryIsoCode: String?,
    val defaultCountryCode: String?,
)

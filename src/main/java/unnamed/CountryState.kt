/*
 * Pairs a country ISO code with the drawable resource id of that country's flag.
 */
package unnamed

data class CountryState(
    val flagIconDrawable: Int,
    val countryIsoCode: String,
)

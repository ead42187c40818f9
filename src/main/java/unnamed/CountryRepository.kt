/*
 * Suspending country lookups; either call may return null instead of a CountryList.
 */
package unnamed

interface CountryRepository {
    suspend fun loadCountry(selectedCountryIso: String?): CountryList?
    suspend fun searchCountries(selectedCountryIso: String?, searchTerm: String): CountryList?
}

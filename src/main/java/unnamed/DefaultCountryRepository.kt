package unnamed

/**
 * Saves the country the user picked as the default prefix; true when the save succeeded.
 */
interface DefaultCountryRepository {
    suspend fun setDefaultCountry(selectedCountryIsoCode: String): Boolean
}

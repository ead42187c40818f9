/*
 * Looks up a country's calling code in a static table, returning null for codes the table lacks.
 */
package unnamed

internal class CountryDialCodeLookup : CallingCodeSource {

    override fun getCallingCode(countryCode: String): Int? {
        return CountryCodes.countryCodes[countryCode]
    }
}

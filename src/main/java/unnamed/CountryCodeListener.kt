/*
 * Listener notified with the ISO code of the selected country.
 */
package unnamed

interface CountryCodeListener : BaseListener {
  fun onCountrySelected(countryIsoCode: String)
}

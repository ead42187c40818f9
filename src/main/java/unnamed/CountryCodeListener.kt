package unnamed

interface CountryCodeListener : BaseListener {
  /**
   * countryIsoCode is nullable, so callers may pass no code at all.
   */
  fun setCountryIsoCode(countryIsoCode: String?)
}

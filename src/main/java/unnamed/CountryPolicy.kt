/*
 * Declares checks on single countries and on routes between two countries, each taking nullable
 * values.
 */
package unnamed

interface CountryPolicy {
    fun isRouteAllowed(from: String?, to: String?): Boolean
    fun isSupportedCountry(country: String?): Boolean
    fun isBlockedCountry(country: String?): Boolean
}

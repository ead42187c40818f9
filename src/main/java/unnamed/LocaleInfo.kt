/*
 * Holds the locale list, current locale and time zone as strings.
 */
package unnamed

data class LocaleInfo(
    val locales: List<String>,
    val currentLocale: String,
    val timeZone: String
)

/*
 * Suspending source of the country entries that go with a given locale.
 */
package unnamed

import java.util.Locale

interface LocaleSuggestionsSource {
    suspend fun fetchForLocale(locale: Locale): List<CountryInfo>
}

package unnamed

import java.util.Locale

/**
 * Contract for fetching localized lists.
 */
interface LocalizedListSource {
    /**
     * Suspends while fetching. The results are localized for the given locale.
     */
    suspend fun fetchListsForLocale(locale: Locale): List<CountryInfo>
}

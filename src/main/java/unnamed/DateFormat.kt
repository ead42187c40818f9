/*
 * Creates locale-aware date formatters and formats a time from a skeleton, caching the best
 * pattern for each skeleton and locale.
 */
package unnamed

import android.text.format.DateFormat
import java.util.Locale

fun createDateFormatter(locale: Locale): BaseCalendar {
    return LocaleCalendar(locale)
}

fun formatBestPattern(
    utcTimeMillis: Long,
    skeleton: String,
    locale: Locale,
    cache: MutableMap<String, Any>
): String {
    // The key joins a prefix, the skeleton and the language tag, so skeleton yMMMd in en-US gives
    // S:yMMMden-US.
    val cacheKey = "S:$skeleton" + locale.toLanguageTag()
    val pattern = cache.getOrPut(cacheKey) {
        DateFormat.getBestDateTimePattern(locale, skeleton)
    }.toString()
    return LocaleCalendar.formatDate(utcTimeMillis, pattern, locale, cache)
}

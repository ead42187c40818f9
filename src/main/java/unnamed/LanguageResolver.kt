package unnamed

import java.util.Locale

/**
 * The languages the app is translated to, and how a language tag ("en-US", "en_US", "en") or the
 * device's locales resolve to one of them. English (US) is the fallback.
 */
class LanguageResolver(
    private val systemLocales: SystemLocales,
) {
    val supportedLocales: List<ConversationResult> = listOf(
        ConversationResult(GERMANY, R.string.language_german),
        ConversationResult(US, R.string.language_english),
        ConversationResult(SPAIN, R.string.language_spanish),
        ConversationResult(FRANCE, R.string.language_french),
        ConversationResult(ITALY, R.string.language_italian),
    )

    val defaultLanguage: ConversationResult
        get() = supportedLocales.first { it.locale == US }

    val systemLocale: Locale
        get() = systemLocales.primary

    /**
     * The first device locale whose language the app supports (as the app supports it), else
     * English (US).
     */
    fun deviceLocale(): Locale = systemLocales.locales.firstNotNullOfOrNull { device ->
        supportedLocales.firstOrNull { it.locale.language == device.language }?.locale
    } ?: US

    fun parse(language: String): ApiResult<Locale> {
        val items = language.split("[-_]".toRegex())
        return when {
            language.isBlank() || items.size > 3 -> failure(
                IllegalArgumentException("specified language $language cannot be parsed"),
                "specified language $language cannot be parsed",
            )
            items.size == 3 -> success(Locale(items[0], items[1], items[2]))
            items.size == 2 -> success(Locale(items[0], items[1]))
            else -> success(Locale(items[0]))
        }
    }

    companion object {
        val US = Locale("en", "US")
        val FRANCE = Locale("fr", "FR")
        val GERMANY = Locale("de", "DE")
        val SPAIN = Locale("es", "ES")
        val ITALY = Locale("it", "IT")
    }
}

/*
 * Supplies locale data: five supported locales with their resource ids, US English as default, the
 * system default and parsing of language strings. Setting a locale passes its language and country
 * to lokaliseProvider and then posts a LocaleChangedEvent.
 */
package unnamed

import java.util.Locale

class LocaleProvider2(
    val lokaliseProvider: LokaliseProvider
) : LocaleProvider {

    override fun getCurrentLocale(): Locale {
        // Returns the Locale of the default entry, which is US English.
        return getDefaultLocale().locale
    }

    override fun getSupportedLocales(): List<ConversationResult> {
        return listOf(
            ConversationResult(GERMANY, ResourceIds2.GERMAN),
            ConversationResult(US, ResourceIds2.ENGLISH),
            ConversationResult(SPAIN, ResourceIds2.SPANISH),
            ConversationResult(FRANCE, ResourceIds2.FRENCH),
            ConversationResult(ITALY, ResourceIds2.ITALIAN)
        )
    }

    override fun getDefaultLocale(): ConversationResult {
        return ConversationResult(US, ResourceIds2.ENGLISH)
    }

    override fun setLocale(language: Locale) {
        lokaliseProvider.setLocale(language.language, language.country)
        EventBus.post(LocaleChangedEvent.create(language))
    }

    override fun getSystemLocale(): Locale {
        return Locale.getDefault()
    }

    override fun parseLocale(language: String): ApiResult<Locale> {

        // The same text serves as both the exception message and the failure message.
        fun invalidLanguage(): ApiResult<Locale> = failure(
            IllegalArgumentException("specified language $language cannot be parsed"),
            "specified language $language cannot be parsed"
        )

        // Blank input is rejected before splitting, so it never reaches the size check below.
        if (language.isBlank()) {
            return invalidLanguage()
        }

        // Splits on hyphen or underscore, e.g. "en-US" gives [en, US] and "de_DE_x" gives three
        // parts.
        val items = language.split("[-_]".toRegex())

        // Four or more parts fail; an empty part, as "en-" gives [en, ""], is passed to Locale as
        // it is.
        return when (items.size) {
            3 -> success(Locale(items[0], items[1], items[2]))
            2 -> success(Locale(items[0], items[1]))
            1 -> success(Locale(items[0]))
            else -> invalidLanguage()
        }
    }

    /**
     * Each constant is a language and country pair reused by the supported and default lists.
     */
    companion object {
        val US = Locale("en", "US")
        val FRANCE = Locale("fr", "FR")
        val GERMANY = Locale("de", "DE")
        val SPAIN = Locale("es", "ES")
        val ITALY = Locale("it", "IT")
    }
}

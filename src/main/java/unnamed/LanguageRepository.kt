/*
 * Contract for reading and changing the app's language: current, default, selected and supported
 * locales, the stored language list, and a per-language lookup that returns an ApiResult.
 */
package unnamed

import java.util.Locale

interface LanguageRepository {
    fun getCurrentLocale(): Locale
    fun getLanguageFlow(language: String): ApiResult<Locale>
    fun setLanguage(language: String)
    fun getLanguages(): List<String>
    fun getLanguageInfo(): ConversationResult
    fun getDefaultLanguage(): String?
    fun setLocale(language: Locale)
    fun getSupportedLocales(): List<ConversationResult>
    fun setLanguages(languages: List<String>)
    fun getLocale(): Locale
    fun getSelectedLanguage(): String?
    fun getDefaultLocale(): Locale
}

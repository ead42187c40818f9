package com.garrotia.repository

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale
import unnamed.ApiResult
import unnamed.ConversationResult
import unnamed.LanguageResolver

/**
 * The app's language: the one the user chose (kept in the preferences, as a language tag), the
 * languages offered, and the locale the app shows its texts in.
 */
class LanguageRepository(
    private val languageResolver: LanguageResolver,
    private val preferences: SharedPreferences,
) : unnamed.LanguageRepository {

    /** The locale the app shows, else the device's. */
    override fun getCurrentLocale(): Locale =
        AppCompatDelegate.getApplicationLocales()[0] ?: languageResolver.systemLocale

    override fun getLanguageFlow(language: String): ApiResult<Locale> = languageResolver.parse(language)

    override fun setLanguage(language: String) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply()
    }

    override fun getLanguages(): List<String> =
        preferences.getString(KEY_LANGUAGES, null)?.split(SEPARATOR)?.filter(String::isNotEmpty).orEmpty()

    override fun getLanguageInfo(): ConversationResult = languageResolver.defaultLanguage

    /** The language the user chose; null while there is none. */
    override fun getDefaultLanguage(): String? = getSelectedLanguage()

    override fun setLocale(language: Locale) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(language))
    }

    override fun getSupportedLocales(): List<ConversationResult> = languageResolver.supportedLocales

    override fun setLanguages(languages: List<String>) {
        preferences.edit().putString(KEY_LANGUAGES, languages.joinToString(SEPARATOR)).apply()
    }

    /** The supported locale of the device's language, else English (US). */
    override fun getLocale(): Locale = languageResolver.deviceLocale()

    override fun getSelectedLanguage(): String? = preferences.getString(KEY_LANGUAGE, null)

    /** The device's own locale. */
    override fun getDefaultLocale(): Locale = languageResolver.systemLocale

    private companion object {
        const val KEY_LANGUAGE = "language"
        const val KEY_LANGUAGES = "languages"
        const val SEPARATOR = ","
    }
}

/*
 * Works out which language the signed-in user should use and applies a newly chosen one.
 * fetchUserLanguage tries, in turn, the gateway's stored default, a language chosen from the
 * device locale by setupUserLanguage, and the user's saved language. It returns that language's
 * locale together with the supported locales. isLanguageSupported first sends the new tag to the
 * server. Only if that succeeds does it save the user, record analytics, store the tag and switch
 * the locale on the main dispatcher.
 */
package com.garrotia.preferences.language

import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.CurrentUser
import unnamed.DeviceInfoStore
import unnamed.LanguageChecker
import unnamed.LanguageProvider
import unnamed.LanguageRepository
import unnamed.Logger2
import unnamed.UserLanguages
import unnamed.UserRepository
import unnamed.getOrNull
import unnamed.toFailureException
import unnamed.toLocaleTag

internal class LanguageInteractor(
    private val userRepository: UserRepository,
    private val languageGateway: LanguageRepository,
    private val analyticsGateway: AnalyticsTracker3,
    private val dispatchers: DeviceInfoStore,
    private val logger: Logger2,
) : LanguageChecker, LanguageProvider {

    override suspend fun fetchUserLanguage(): UserLanguages? {
        val currentUser = userRepository.getCurrentUser() ?: return null

        // setupUserLanguage returns null when the server update fails, so control falls through to
        // the user's existing language.
        val language = languageGateway.getDefaultLanguage()
            ?: setupUserLanguage(currentUser)
            ?: currentUser.language

        // If the lookup fails, getOrNull gives null, and UserLanguages then carries no locale
        // beside the supported list.
        val locale = languageGateway.getLanguageFlow(language).getOrNull()
        val languages = languageGateway.getSupportedLocales()

        return UserLanguages(locale, languages)
    }

    /**
     * Returns false when there is no current user or the server update fails, and true only after
     * every local step has run.
     */
    override suspend fun isLanguageSupported(language: Locale) = withContext(dispatchers.io) {
        val currentUser = userRepository.getCurrentUser() ?: return@withContext false
        val languageTag = language.toLocaleTag()

        val apiResult = userRepository.updateUserLanguage(currentUser.userId, languageTag)
        // Returning here before saving keeps the stored user, the stored tag and the active locale
        // unchanged when the server rejects the change.
        if (apiResult is ApiResult.Failure) {
            logger.logThrowable(apiResult.toFailureException())
            return@withContext false
        }

        val currentUserUpdated = currentUser.copy(language = languageTag)
        userRepository.saveUser(currentUserUpdated)

        analyticsGateway.trackSettingsChanged(
            settingsCategory = SettingsEventKey.Category.LANGUAGE,
            settingName = SettingsEventKey.Name.LANGUAGE,
            location = Location.Location.SETTINGS,
            language = languageTag,
        )

        languageGateway.setLanguage(languageTag)

        // setLocale is the one call moved to the main dispatcher; the rest of this block runs on
        // the io dispatcher.
        withContext(dispatchers.main) {
            languageGateway.setLocale(language)
        }

        true
    }

    // Picks the supported locale matching the current locale's language (or the default one) and stores it for the user.
    private suspend fun setupUserLanguage(currentUser: CurrentUser): String? {
        val currentLocale = languageGateway.getCurrentLocale()
        val defaultLocale = languageGateway.getLocale()
        val languageLocales = languageGateway.getSupportedLocales().map { it.locale }
        // Matches on language code only. With a current locale of fr-CA and supported en-US and
        // fr-FR, fr-FR is chosen; with no match, the gateway's locale is used.
        val locale = languageLocales.firstOrNull { it.language == currentLocale.language } ?: defaultLocale
        val languageTag = locale.toLocaleTag()

        val settings = userRepository.updateUserLanguage(currentUser.userId, languageTag)
        if (settings is ApiResult.Success) {
            languageGateway.setLanguage(languageTag)
            val updatedUser = currentUser.copy(language = languageTag)
            userRepository.saveUser(updatedUser)
        }

        // A result that is neither Success nor Failure still returns the tag, without saving it
        // locally.
        if (settings is ApiResult.Failure) {
            logger.logThrowable(settings.toFailureException())
            return null
        }
        return languageTag
    }
}

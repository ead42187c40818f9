/*
 * Handles the onboarding language step by saving a chosen locale to the user's account and to the
 * language gateway, reporting the change to analytics, and working out which onboarding step the
 * user still faces. resolveSessionState decides that step from permission and OS checks, and only
 * the signed state unlocks the session. getAccountLanguagePreference matches the device locale
 * against the supported locales.
 */
package com.garrotia.onboarding.language

import com.garrotia.entity.SessionState
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import java.util.Locale
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.ChatDataSource
import unnamed.LanguageGateway
import unnamed.ConversationResult
import unnamed.LanguageChecker
import unnamed.LanguageSelection
import unnamed.OsVersionProvider
import unnamed.Logger
import unnamed.PermissionGateway
import unnamed.SetupLanguageUseCase
import unnamed.SessionStatus
import unnamed.UserRepository
import unnamed.toFailureException
import unnamed.toLocaleTag

class OnboardingLanguageInteractor(
  private val languageGateway: LanguageGateway,
  private val userRepository: UserRepository,
  private val permissionGateway: PermissionGateway,
  private val osVersionProvider: OsVersionProvider,
  private val analyticsGateway: AnalyticsGateway,
  private val logger: Logger,
  private val sessionStatus: SessionStatus,
) : SetupLanguageUseCase,
  LanguageChecker,
  ChatDataSource {
  override suspend fun setupAccountLanguage(locale: Locale): SessionState? {
    // Without a current user nothing is changed and null is returned, the same result as a failed
    // update.
    val user = userRepository.getCurrentUser() ?: return null

    val languageTag = locale.toLocaleTag()
    val result = userRepository.updateUserLanguage(user.userId, languageTag)
    // Local state changes only after the server accepts the new tag. Any non-success result
    // returns null, and only a Failure is logged.
    if (result !is ApiResult.Success) {
      if (result is ApiResult.Failure) logger.logThrowable(result.toFailureException())
      return null
    }

    // Applies the tag locally, then refreshes the gateway's language list with the tag of every
    // supported locale.
    languageGateway.setLanguage(languageTag)
    languageGateway.setLanguages(languageGateway.getSupportedLocales().map { it.locale.toLocaleTag() })

    // Stores a copy of the fetched user with only the language replaced.
    val user2 = user.copy(language = languageTag)
    userRepository.saveUser(user2)
    analyticsGateway.trackSettingsChanged(
      settingsCategory = SettingsEventKey.Category.ACCOUNT,
      settingName = SettingsEventKey.Name.LANGUAGE,
      location = Location.Location.ONBOARDING,
      language = languageTag,
    )
    // The returned state tells the caller which onboarding step comes next. The session is
    // unlocked only when every check passes.
    val sessionState = resolveSessionState()
    if (sessionState == SessionState.USER_SIGNED) {
      sessionStatus.setSessionLocked(locked = false)
    }
    return sessionState
  }

  override suspend fun getCurrentLanguage(): ConversationResult = getAccountLanguagePreference().current

  override suspend fun isLanguageSupported(language: Locale): Boolean {
    languageGateway.setLocale(language)
    return true
  }

  override suspend fun getAccountLanguagePreference(): LanguageSelection {
    val availableLanguages = languageGateway.getSupportedLocales()
    val currentLocale = languageGateway.getCurrentLocale()
    // Prefers an exact language-and-country match, and findLast makes the last matching entry win.
    // For example, device en-GB picks an en-GB entry over en-US, and falls back to any en entry
    // when en-GB is absent.
    val specificLocale =
      availableLanguages.findLast {
        it.locale.language == currentLocale.language &&
          it.locale.country == currentLocale.country
      }
    val languageMatch = availableLanguages.findLast { it.locale.language == currentLocale.language }
    val current =
      specificLocale ?: languageMatch ?: languageGateway.getLanguageInfo()
    return LanguageSelection(availableLanguages, current)
  }

  /**
   * Checks run in a fixed priority order and the first failing one wins. A user missing both
   * microphone and notification permission gets MICRO_PERMISSION_UNGRANTED.
   */
  fun resolveSessionState(): SessionState {
    return when {
      !permissionGateway.hasMicrophonePermission -> SessionState.MICRO_PERMISSION_UNGRANTED
      !permissionGateway.hasBatteryPermission -> SessionState.DOZE_ENABLED
      permissionGateway.isManufacturerRestricted -> SessionState.RESTRICTED_APPS_ENABLED
      osVersionProvider.isAboveAndroid11() && !permissionGateway.hasPhoneNumberPermission -> {
        SessionState.PHONE_PERMISSION_UNGRANTED
      }

      // Notification permission is required only when the OS is not below Android 8.0.
      !osVersionProvider.isBelowAndroid8_0() &&
        !permissionGateway.hasNotificationPermission -> SessionState.NOTIFICATIONS_PERMISSION_UNGRANTED

      else -> SessionState.USER_SIGNED
    }
  }
}

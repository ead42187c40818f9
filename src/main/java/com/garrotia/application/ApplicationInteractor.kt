/*
 * Implements both startup use cases. Initialization migrates encrypted storage, applies the
 * default language's locale, restores the dark-mode status, registers with the telecommunication
 * stack and resets settings, in that order. Starting app-state watching is delegated to the
 * injected Startable.
 */
package com.garrotia.application

import unnamed.ApiResult
import unnamed.DarkModeGateway
import unnamed.InitializeApplicationUseCase
import unnamed.LanguageGateway
import unnamed.SessionRepository
import unnamed.Startable
import unnamed.StorageMigrator
import unnamed.SyncStatusSource
import unnamed.WatchAppStateObserver

class ApplicationInteractor(
    private val appStateGateway: Startable,
    private val languageGateway: LanguageGateway,
    private val telecomManagerGateway: SyncStatusSource,
    private val sessionRepository: SessionRepository,
    private val darkModeGateway: DarkModeGateway,
    private val storageRepository: StorageMigrator,
) : InitializeApplicationUseCase, WatchAppStateObserver {

    override suspend fun initializeApplication() {
        storageRepository.migrateEncryptedStorage()

        // With no default language, locale setup is skipped, and a non-success language result
        // leaves the locale unchanged.
        languageGateway.getDefaultLanguage()?.let {
            val localeResult = languageGateway.getLanguageFlow(it)
            if (localeResult is ApiResult.Success) {
                languageGateway.setLocale(localeResult.value)
            }
        }

        // The dark-mode status is read before resetSettings runs below.
        val darkModeStatus = sessionRepository.getDarkModeStatus()
        darkModeGateway.setDarkModeStatus(darkModeStatus)

        telecomManagerGateway.registerAppToTelecommunicationStack()
        sessionRepository.resetSettings()
    }

    override fun start() {
        appStateGateway.start()
    }
}

/*
 * Reads and changes sound and appearance settings by delegating to gateways and repositories.
 * Reading the dark mode status runs on the IO dispatcher. The three public dark mode setters all
 * funnel into one private routine, which applies the mode, saves it to the session and reports an
 * analytics event, in that order. Ringtone lookup goes straight to its repository.
 */
package com.garrotia.preferences.sound_appearance

import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import kotlinx.coroutines.withContext
import unnamed.AnalyticsGateway
import unnamed.AppearanceSettingsInteractor
import unnamed.CoroutineDispatchers
import unnamed.DarkModeGateway
import unnamed.RingtoneRepository
import unnamed.SessionRepository
import unnamed.SoundSettingsInteractor
import unnamed.toAnalyticsValue

class SoundAppearanceInteractor(
    private val darkModeGateway: DarkModeGateway,
    private val analyticsGateway: AnalyticsGateway,
    private val sessionRepository: SessionRepository,
    private val ringtoneRepository: RingtoneRepository,
    private val dispatchers: CoroutineDispatchers
) : AppearanceSettingsInteractor, SoundSettingsInteractor {

    override suspend fun getDarkModeStatus(): DarkModeStatus {
        return withContext(dispatchers.io()) {
            sessionRepository.getDarkModeStatus()
        }
    }

    /**
     * Unlike the dark mode methods, this one does not switch dispatcher, so it runs in whatever
     * context the caller uses.
     */
    override suspend fun getRingtone(): String {
        return ringtoneRepository.getRingtone()
    }

    override suspend fun setDarkModeOff() {
        setDarkMode(DarkModeStatus.OFF)
    }

    override suspend fun setDarkModeFollowSystem() {
        setDarkMode(DarkModeStatus.FOLLOW_SYSTEM)
    }

    override suspend fun setDarkModeOn() {
        setDarkMode(DarkModeStatus.ON)
    }

    // Applies the mode, stores it in the session and reports the change to analytics.
    private suspend fun setDarkMode(status: DarkModeStatus) {
        withContext(dispatchers.io()) {
            when (status) {
                DarkModeStatus.ON -> darkModeGateway.enableDarkMode()
                DarkModeStatus.OFF -> darkModeGateway.disableDarkMode()
                DarkModeStatus.FOLLOW_SYSTEM -> darkModeGateway.followSystemDarkMode()
            }
            // Runs only after the gateway call returns, so if applying the mode throws, neither
            // the session nor analytics is updated.
            sessionRepository.setDarkModeStatus(status)
            // The event is filed under the SOUNDS category with the DARK_MODE name, the fourth
            // argument is null, and the chosen status is converted into the event's value.
            analyticsGateway.trackSettingsEvent(
                SettingsEventKey.Category.SOUNDS,
                SettingsEventKey.Name.DARK_MODE,
                Location.Location.SETTINGS,
                null,
                toAnalyticsValue(status)
            )
        }
    }
}

/*
 * Implements AppSettings by forwarding every call straight to one SettingsStore and holds no state
 * of its own, so values persist and change only as the store does. Many members call a store
 * method with a different name, so the store call, not the AppSettings name, decides which entry
 * is read or written. A getter and setter that share a name do not always touch the same entry.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.Roaming
import com.garrotia.entity.educational.EducationalContent

class DelegatingSessionSettings(
    private val sessionDataSource: SettingsStore
) : AppSettings {

    /**
     * Reads the store's retry count, whereas getRetryCount below reads the volume level.
     */
    override fun getSessionCount(): Int = sessionDataSource.getRetryCount()

    override fun clearPreferences() {
        sessionDataSource.clearCache()
    }

    /**
     * Returns the default phone number, which is the entry setPhoneNumber writes; setUserName
     * writes the account name, which getAccessToken returns.
     */
    override fun getUserName(): String = sessionDataSource.getDefaultPhoneNumber()

    override suspend fun setUserName(newValue: String) {
        sessionDataSource.setAccountName(newValue)
    }

    /**
     * Answers from the store's recording flag.
     */
    override fun getTutorialCompleted(): Boolean = sessionDataSource.isRecordingEnabled()

    override fun getNotificationsEnabled(): Boolean = sessionDataSource.isAutoplayEnabled()

    override fun setNotificationsEnabled(newValue: Boolean) {
        sessionDataSource.setAutoplayEnabled(newValue)
    }

    override fun setPhoneNumber(phoneNumber: String) {
        sessionDataSource.setDefaultPhoneNumber(phoneNumber)
    }

    override suspend fun setDisplayName(newValue: String) {
        sessionDataSource.setDisplayName(newValue)
    }

    override fun getRetryCount(): Int = sessionDataSource.getVolumeLevel()

    override fun resetSettings() {
        sessionDataSource.resetSettings()
    }

    override fun getRoaming(): Roaming = sessionDataSource.getRoaming()

    override fun getBitrate(): Bitrate = sessionDataSource.getBitrate()

    override fun setBitrate(newValue: Bitrate) {
        sessionDataSource.setBitrate(newValue)
    }

    /**
     * Reads the onboarding flag, while setSoundEnabled writes the notifications flag.
     */
    override fun isSoundEnabled(): Boolean = sessionDataSource.isOnboardingCompleted()

    override fun setSoundEnabled(newValue: Boolean) {
        sessionDataSource.setNotificationsEnabled(newValue)
    }

    override suspend fun getAccessToken(): String {
        return sessionDataSource.getAccountName()
    }

    override suspend fun getRefreshToken(): String {
        // A null auth token comes back as an empty string.
        return sessionDataSource.getAuthToken().orEmpty()
    }

    override fun clearTokens() = sessionDataSource.clearEducationalProgress()

    override suspend fun isOnboardingDone(): Boolean {
        return sessionDataSource.isSyncEnabled()
    }

    override suspend fun syncSettings() = sessionDataSource.clearAllData()

    override fun isContentSeen(content: EducationalContent) =
        sessionDataSource.hasSeenContent(content)

    override fun markContentSeen(content: EducationalContent) {
        sessionDataSource.markContentSeen(content = content)
    }

    override fun setRoaming(newValue: Roaming) {
        sessionDataSource.setRoaming(newValue)
    }

    override fun getDarkModeStatus(): DarkModeStatus = sessionDataSource.getDarkModeStatus()

    override suspend fun setDarkModeStatus(newValue: DarkModeStatus) {
        sessionDataSource.setDarkModeStatus(newValue)
    }
}

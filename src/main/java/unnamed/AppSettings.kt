/*
 * Declares the app's settings store: user name, dark mode, bitrate, roaming, sound and
 * notifications can be read and written, while phone number and display name are write-only. It
 * also covers token reads and clearing, onboarding and tutorial flags, seen markers for each
 * educational content item, two Int counters, and syncing. Setters for display name, user name and
 * dark mode suspend, as do token reads, the onboarding check and syncSettings; the rest are plain
 * calls.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.Roaming
import com.garrotia.entity.educational.EducationalContent

interface AppSettings {

    fun setPhoneNumber(phoneNumber: String)
    suspend fun setDisplayName(newValue: String)
    suspend fun setUserName(newValue: String)
    fun getUserName(): String
    suspend fun setDarkModeStatus(newValue: DarkModeStatus)
    fun getDarkModeStatus(): DarkModeStatus
    fun setBitrate(newValue: Bitrate)
    fun getBitrate(): Bitrate
    fun clearPreferences()

    suspend fun getAccessToken(): String
    suspend fun getRefreshToken(): String
    suspend fun isOnboardingDone(): Boolean
    fun clearTokens()
    fun setRoaming(newValue: Roaming)
    fun getRoaming(): Roaming
    suspend fun syncSettings()
    fun getRetryCount(): Int
    fun getSessionCount(): Int
    fun resetSettings()
    fun setSoundEnabled(newValue: Boolean)
    fun isSoundEnabled(): Boolean

    fun isContentSeen(content: EducationalContent): Boolean
    fun markContentSeen(content: EducationalContent)

    fun getNotificationsEnabled(): Boolean
    fun setNotificationsEnabled(newValue: Boolean)
    fun getTutorialCompleted(): Boolean
}

/**
 * The interactors name this store their session repository: they read dark mode, bitrate, roaming,
 * onboarding and the stored user name from it.
 */
typealias SessionRepository = AppSettings

/*
 * Contract for reading and writing user settings and stored account data, with getters paired to
 * some setters (phone number, account name, bitrate, roaming, dark mode, autoplay) and reset and
 * clear operations for settings, cache, educational progress and all data. Only some members
 * suspend, so callers must check each signature before calling it outside a coroutine.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.garrotia.entity.DarkModeStatus
import com.garrotia.entity.Roaming
import com.garrotia.entity.educational.EducationalContent

interface SettingsStore : SuspendRunnable2 {
    fun setDefaultPhoneNumber(phoneNumber: String)

    suspend fun setDisplayName(newValue: String)

    fun resetSettings()

    fun setNotificationsEnabled(newValue: Boolean)

    fun setAccountName(newValue: String)

    /**
     * Works with markContentSeen, which records content, and clearEducationalProgress, which
     * resets these records.
     */
    fun hasSeenContent(content: EducationalContent): Boolean

    fun clearCache()

    fun clearEducationalProgress()

    fun setBitrate(newValue: Bitrate)

    /**
     * Writing dark mode suspends, while getDarkModeStatus below does not, so it can be read from
     * non-suspending code.
     */
    suspend fun setDarkModeStatus(newValue: DarkModeStatus)

    fun setAutoplayEnabled(newValue: Boolean)

    fun markContentSeen(content: EducationalContent)

    fun setRoaming(newValue: Roaming)

    fun getDefaultPhoneNumber(): String

    fun getAccountName(): String

    fun getRetryCount(): Int

    fun isRecordingEnabled(): Boolean

    fun getRoaming(): Roaming

    fun getBitrate(): Bitrate

    fun getDarkModeStatus(): DarkModeStatus

    fun isOnboardingCompleted(): Boolean

    fun getVolumeLevel(): Int

    fun isAutoplayEnabled(): Boolean

    suspend fun isSyncEnabled(): Boolean

    suspend fun getAuthToken(): String?

    suspend fun clearAllData()
}

package unnamed

import com.garrotia.entity.DarkModeStatus

/** The app's dark-mode setting, as the sound and appearance preferences change it. */
interface DarkModeActions {
    suspend fun enableDarkMode()
    suspend fun disableDarkMode()
    suspend fun getDarkModeStatus(): DarkModeStatus
    suspend fun followSystemDarkMode()
}

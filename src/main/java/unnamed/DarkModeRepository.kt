package unnamed

import com.garrotia.entity.DarkModeStatus

/**
 * Interface to handle dark mode
 */
interface DarkModeRepository {
    /**
     * Force enable dark mode
     */
    suspend fun enableDarkMode()

    /**
     * Force disable dark mode
     */
    suspend fun disableDarkMode()

    /**
     * Set to follow system dark mode settings
     */
    suspend fun followSystemDarkMode()

    /**
     * Check if dark mode is enabled
     */
    suspend fun isDarkModeEnabled(): Boolean

    /**
     * Set [DarkModeStatus]
     */
    suspend fun setDarkModeStatus(status: DarkModeStatus)
}

/*
 * Stores the dark mode preference by forwarding each request to the preferences service.
 * setDarkModeStatus maps a DarkModeStatus value onto the matching enable, disable or follow-system
 * call.
 */
package unnamed

import com.garrotia.entity.DarkModeStatus
import com.garrotia.service.preferences.DarkModeService

internal class DarkModeSettingsRepository(
    private val service: DarkModeService
) : DarkModeRepository {

    override suspend fun followSystemDarkMode() {
        service.setDarkModeAsFollowSystem()
    }

    override suspend fun enableDarkMode() {
        service.activateDarkMode()
    }

    override suspend fun disableDarkMode() {
        service.deactivateDarkMode()
    }

    override suspend fun isDarkModeEnabled(): Boolean {
        return service.isDarkModeEnabled()
    }

    override suspend fun setDarkModeStatus(status: DarkModeStatus) {
        // The when is used as an expression and is exhaustive over the enum, so a new status fails
        // to compile until it is mapped here.
        return when (status) {
            DarkModeStatus.ON -> enableDarkMode()
            DarkModeStatus.OFF -> disableDarkMode()
            DarkModeStatus.FOLLOW_SYSTEM -> followSystemDarkMode()
        }
    }
}

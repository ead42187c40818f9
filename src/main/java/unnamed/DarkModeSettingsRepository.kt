package unnamed

import com.garrotia.entity.DarkModeStatus

internal class DarkModeSettingsRepository(
    private val service: DarkModeService
) : DarkModeSettings {

    /**
     * Each call forwards straight to the service, with no state kept here.
     */
    override suspend fun followSystemDarkMode() {
        service.followSystem()
    }

    override suspend fun enableDarkMode() {
        service.enable()
    }

    override suspend fun disableDarkMode() {
        service.disable()
    }

    override suspend fun isDarkModeEnabled(): Boolean {
        return service.isEnabled()
    }

    override suspend fun setDarkModeStatus(status: DarkModeStatus) {
        // Exhaustive over DarkModeStatus, so a new status fails to compile until it is mapped
        // here.
        return when (status) {
            DarkModeStatus.ON -> enableDarkMode()
            DarkModeStatus.OFF -> disableDarkMode()
            DarkModeStatus.FOLLOW_SYSTEM -> followSystemDarkMode()
        }
    }
}

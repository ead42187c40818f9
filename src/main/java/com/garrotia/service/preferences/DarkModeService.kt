package com.garrotia.service.preferences

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.withContext
import unnamed.DarkModeManager
import unnamed.DefaultSpecs
import unnamed.NightMode

class DarkModeService(
    private val context: Context
) : DarkModeManager {

    // -1: follow system
    override suspend fun setDarkModeAsFollowSystem() = withContext(DefaultSpecs.getRectSpec()) {
        NightMode.setNightMode(-1)
    }

    // 2: night mode on
    override suspend fun activateDarkMode() = withContext(DefaultSpecs.getRectSpec()) {
        NightMode.setNightMode(2)
    }

    // 1: night mode off
    override suspend fun deactivateDarkMode() = withContext(DefaultSpecs.getRectSpec()) {
        NightMode.setNightMode(1)
    }

    /**
     * An explicit app setting wins: 1 reports light and 2 reports dark. Any other value, such as
     * -1, falls back to the night bits of the current configuration.
     */
    override suspend fun isDarkModeEnabled(): Boolean {
        val configurationMode: Int = context.resources.configuration.uiMode
        // Only the night bits of uiMode are compared, so other bits such as the UI type cannot
        // affect the result.
        val configurationDarkModeOn =
            configurationMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val nightModeSystemSetting = when (readSystemUiModeState()) {
            1 -> false
            2 -> true
            else -> configurationDarkModeOn
        }
        return nightModeSystemSetting
    }

    suspend fun readSystemUiModeState(): Int = NightMode.getNightMode()
}

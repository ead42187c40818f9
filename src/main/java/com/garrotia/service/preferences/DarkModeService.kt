/*
 * Switches the app-wide AppCompat night mode between forced on, forced off and following the
 * system, and reports whether dark mode is in effect by combining the stored mode with the current
 * resource configuration.
 */
package com.garrotia.service.preferences

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DarkModeManager

class DarkModeService(
    private val context: Context
) : DarkModeManager {

    /**
     * Each setter switches to the main dispatcher before changing the global night mode, which
     * AppCompat applies to running activities.
     */
    override suspend fun setDarkModeAsFollowSystem() = withContext(Dispatchers.Main) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    override suspend fun activateDarkMode() = withContext(Dispatchers.Main) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    override suspend fun deactivateDarkMode() = withContext(Dispatchers.Main) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override suspend fun isDarkModeEnabled(): Boolean {
        val configurationMode: Int = context.resources.configuration.uiMode
        val configurationDarkModeOn =
            configurationMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // An explicit YES or NO wins; any other mode falls back to the configuration's night bits,
        // so follow-system with UI_MODE_NIGHT_YES gives true.
        val nightModeSystemSetting = when (readSystemUiModeState()) {
            AppCompatDelegate.MODE_NIGHT_NO -> false
            AppCompatDelegate.MODE_NIGHT_YES -> true
            else -> configurationDarkModeOn
        }
        return nightModeSystemSetting
    }

    suspend fun readSystemUiModeState(): Int = AppCompatDelegate.getDefaultNightMode()
}

package com.garrotia.onboarding

import com.garrotia.core.android.baseactivity.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.home.PermissionResults
import com.garrotia.navigation.routing.Routes
import unnamed.AlertHost
import unnamed.LocalPermissionResults

/**
 * Hosts the onboarding screens. The deep-link resolver opens it for /onboarding-language,
 * /permissions and /permissions-restricted-app and names the path in EXTRA_COMPOSE_ROUTING; the
 * screen is the one OnboardingRouter registers for that route.
 */
class OnboardingActivity : BaseActivity() {
    private val permissionResults = PermissionResults()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val route = when (intent?.getStringExtra(EXTRA_COMPOSE_ROUTING)) {
            "/permissions" -> Routes.SettingsSection.Permission
            "/permissions-restricted-app" -> Routes.SettingsSection.ManufacturerRestrictions
            else -> Routes.SettingsSection.Language(intent?.getStringExtra(EXTRA_LANGUAGE_SELECTED))
        }
        setContent {
            // The permission screen collects the request codes of the dialogs that returned here.
            CompositionLocalProvider(LocalPermissionResults provides permissionResults) {
                Navigator(screen = ScreenRegistry.get(route)) {
                    AlertHost { CurrentScreen() }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionResults.emitRequestCode(requestCode)
    }

    companion object {
        const val EXTRA_COMPOSE_ROUTING = "EXTRA_COMPOSE_ROUTING"
        const val EXTRA_LANGUAGE_SELECTED = "EXTRA_LANGUAGE_SELECTED"
    }
}

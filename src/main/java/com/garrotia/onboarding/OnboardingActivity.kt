package com.garrotia.onboarding

import com.garrotia.core.android.baseactivity.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.navigation.routing.Routes
import unnamed.AlertHost

/**
 * Hosts the onboarding screens. The deep-link resolver opens it for /onboarding-language,
 * /permissions and /permissions-restricted-app and names the path in EXTRA_COMPOSE_ROUTING; the
 * screen is the one OnboardingRouter registers for that route.
 */
class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val route = when (intent?.getStringExtra(EXTRA_COMPOSE_ROUTING)) {
            "/permissions" -> Routes.SettingsSection.Permission
            "/permissions-restricted-app" -> Routes.SettingsSection.ManufacturerRestrictions
            else -> Routes.SettingsSection.Language(intent?.getStringExtra(EXTRA_LANGUAGE_SELECTED))
        }
        setContent {
            Navigator(screen = ScreenRegistry.get(route)) {
                AlertHost { CurrentScreen() }
            }
        }
    }

    companion object {
        const val EXTRA_COMPOSE_ROUTING = "EXTRA_COMPOSE_ROUTING"
        const val EXTRA_LANGUAGE_SELECTED = "EXTRA_LANGUAGE_SELECTED"
    }
}

/*
 * Registers the onboarding screens with Voyager's ScreenRegistry, so navigating to a
 * Routes.SettingsSection route resolves to its screen through the registered factory lambda.
 */
package com.garrotia.onboarding

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.navigation.routing.Routes
import com.garrotia.onboarding.language.OnboardingLanguageScreen
import com.garrotia.onboarding.manufacturer.ManufacturerRestrictionsScreen
import com.garrotia.onboarding.permission.OnboardingPermissionScreen
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class OnboardingRouter : RouteConfigurer {
  // Maps each onboarding route class to the factory building its screen.
  override fun ScreenRegistry.configure() {
    register<Routes.SettingsSection.Language> { route -> OnboardingLanguageScreen(route.selected) }
    register<Routes.SettingsSection.Permission> { OnboardingPermissionScreen() }
    // Returns the same object instance on every navigation instead of building a new screen.
    register<Routes.SettingsSection.ManufacturerRestrictions> { ManufacturerRestrictionsScreen }
  }
}

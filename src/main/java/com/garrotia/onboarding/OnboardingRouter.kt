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
    // The cast is unchecked: each key class must match its lambda's parameter type, or calling the
    // factory throws ClassCastException.
    screenFactories[Routes.SettingsSection.Language::class] =
      { route: Routes.SettingsSection.Language -> OnboardingLanguageScreen(route.selected) } as (Any) -> Screen
    screenFactories[Routes.SettingsSection.Permission2::class] =
      { _: Routes.SettingsSection.Permission2 -> OnboardingPermissionScreen() } as (Any) -> Screen
    // Returns the same ManufacturerRestrictionsScreen value on every call instead of building a
    // new screen.
    screenFactories[Routes.SettingsSection.ManufacturerRestrictions::class] =
      { _: Routes.SettingsSection.ManufacturerRestrictions -> ManufacturerRestrictionsScreen } as (Any) -> Screen
  }
}

/*
 * Registers the unavailable-reasons bottom-sheet route with the Voyager screen registry, so
 * resolving that route builds an UnavailableReasonScreen.
 */
package com.garrotia.unavailable.reasons.navigation

import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry
import com.garrotia.navigation.routing.Routes
import com.garrotia.unavailable.reasons.ui.UnavailableReasonScreen

class UnavailableReasonsRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.UnavailableReasons> { UnavailableReasonScreen() }
    }
}

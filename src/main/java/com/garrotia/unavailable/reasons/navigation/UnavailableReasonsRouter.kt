package com.garrotia.unavailable.reasons.navigation

import unnamed.RouteConfigurer
import unnamed.ScreenRegistry
import com.garrotia.navigation.routing.Routes
import com.garrotia.unavailable.reasons.ui.UnavailableReasonScreen

class UnavailableReasonsRouter : RouteConfigurer {
    override fun configure(registry: ScreenRegistry) {
        // Binds the UnavailableReasons bottom-sheet route type to its screen through a factory
        // lambda.
        registry.registerScreen<Routes.BottomSheet.UnavailableReasons> { UnavailableReasonScreen() }
    }
}

package com.garrotia.history.navigation

import com.garrotia.history.ui.HistoryScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import unnamed.ScreenRegistry

class HistoryRouter : RouteConfigurer {
    override fun configure(registry: ScreenRegistry) {
        // The lambda returns HistoryScreen itself and constructs nothing per lookup.
        registry.register<Routes.History> { HistoryScreen }
    }
}

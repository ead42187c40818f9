/*
 * Registers the history route, so navigating to Routes.History resolves to the single
 * HistoryScreen object.
 */
package com.garrotia.history.navigation

import com.garrotia.history.ui.HistoryScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class HistoryRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.History> { HistoryScreen }
    }
}

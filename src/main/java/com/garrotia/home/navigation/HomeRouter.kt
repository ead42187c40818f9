/*
 * Maps the home route to a HomeScreen in the screen registry.
 */
package com.garrotia.home.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.home.ui.HomeScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

/**
 * Registers the screen factory for the home route.
 */
class HomeRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        // The factory builds a new HomeScreen each time it runs, passing the route's tab and
        // openDrawer values through unchanged.
        register<Routes.Home> { route -> HomeScreen(tab = route.tab, openDrawer = route.openDrawer) }
    }
}

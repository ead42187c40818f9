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
    /**
     * The cast widens the Routes.Home factory to (Any) -> Screen; calling it with any other route
     * type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun ScreenRegistry.configure() {
        routes.put(
            Routes.Home::class,
            (fun(route: Routes.Home): Screen =
                HomeScreen(tabIndex = route.tab, openDrawer = route.openDrawer)) as (Any) -> Screen,
        )
    }
}

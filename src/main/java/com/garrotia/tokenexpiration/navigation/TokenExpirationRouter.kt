/*
 * Maps the TokenExpiration route to its screen in the Voyager screen registry.
 */
package com.garrotia.tokenexpiration.navigation

import com.garrotia.navigation.routing.Routes
import com.garrotia.tokenexpiration.ui.TokenExpirationScreen
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class TokenExpirationRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        // Each time this route is resolved, a TokenExpirationScreen is built with the route's
        // shouldAddToRouter flag passed through unchanged.
        register<Routes.TokenExpiration> { route ->
            TokenExpirationScreen(route.shouldAddToRouter)
        }
    }
}

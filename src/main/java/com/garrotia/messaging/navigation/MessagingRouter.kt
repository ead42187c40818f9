/*
 * Registers the Routes.Messaging route with the Voyager screen registry, so resolving that route
 * builds a new MessagingScreen each time.
 */
package com.garrotia.messaging.navigation

import com.garrotia.messaging.ui.MessagingScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

internal class MessagingRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.Messaging> {
            MessagingScreen()
        }
    }
}

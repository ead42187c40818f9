package com.garrotia.messaging.navigation

import com.garrotia.messaging.ui.MessagingScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import unnamed.RouteScreenRegistry

internal class MessagingRouter : RouteConfigurer {
    override fun RouteScreenRegistry.routing() {
        // Binds Routes.Messaging to MessagingScreen; the screen takes no route arguments.
        register<Routes.Messaging> {
            MessagingScreen()
        }
    }
}

package com.garrotia.startconversation.navigation

import unnamed.RouteConfigurer
import com.garrotia.navigation.routing.Routes
import unnamed.ScreenRegistry
import com.garrotia.startconversation.ui.StartWorkspaceConversationScreen

class StartWorkspaceConversationRouter : RouteConfigurer {
    override fun configure(screenRegistry: ScreenRegistry) = with(screenRegistry) {
        // Builds the screen from the route's external source phone number and dialing mode, both
        // passed unchanged.
        register<Routes.StartWorkspaceConversation> { route ->
            StartWorkspaceConversationScreen(route.externalSourcePhoneNumber, route.dialingMode)
        }
    }
}

/*
 * Registers the screen factory for the start-workspace-conversation route, so navigating there
 * builds the screen from the route's external source phone number and dialing mode.
 */
package com.garrotia.startconversation.navigation

import unnamed.RouteConfigurer
import com.garrotia.navigation.routing.Routes
import cafe.adriel.voyager.core.registry.ScreenRegistry
import com.garrotia.startconversation.ui.StartWorkspaceConversationScreen

class StartWorkspaceConversationRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        // Each navigation to this route type creates a new screen from that route's two fields.
        register<Routes.StartWorkspaceConversation> { route ->
            StartWorkspaceConversationScreen(route.externalSourcePhoneNumber, route.dialingMode)
        }
    }
}

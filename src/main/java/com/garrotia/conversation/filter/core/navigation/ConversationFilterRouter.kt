/*
 * Registers a factory on the screen registry so that resolving the ConversationFilter bottom-sheet
 * route builds a ConversationFilterScreen for that route's tab; this must run on the registry
 * before the route is resolved.
 */
package com.garrotia.conversation.filter.core.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.conversation.filter.core.ui.ConversationFilterScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class ConversationFilterRouter : RouteConfigurer {

    @Suppress("UNCHECKED_CAST")
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.ConversationFilter> { route ->
            ConversationFilterScreen(route.tab)
        }
    }
}

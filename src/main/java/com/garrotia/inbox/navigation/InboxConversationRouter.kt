/*
 * Registers the inbox conversation route with the screen registry, so that resolving
 * Routes.InboxConversation builds a new InboxConversationScreen.
 */
package com.garrotia.inbox.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.inbox.ui.InboxConversationScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

internal class InboxConversationRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        // The route argument is ignored.
        register<Routes.InboxConversation> { InboxConversationScreen() }
    }
}

package com.garrotia.inbox.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.inbox.ui.InboxConversationScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

internal class InboxConversationRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        // The cast stores a factory typed for Routes.InboxConversation as (Any) -> Screen; the
        // route argument is ignored.
        @Suppress("UNCHECKED_CAST")
        screenFactories[Routes.InboxConversation::class] =
            { _: Routes.InboxConversation -> InboxConversationScreen() } as (Any) -> Screen
    }
}

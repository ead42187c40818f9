/*
 * Registers the line filter bottom sheet route with the screen registry, building its screen from
 * the route's tab.
 */
package com.garrotia.conversation.filter.lines.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.conversation.filter.lines.ui.LinesFilterScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

internal class LinesFilterRouter : RouteConfigurer {
    /**
     * Runs with the registry as receiver, so register below acts on it.
     */
    override fun ScreenRegistry.configure() {
        // Maps the route class to the factory building its screen
        register<Routes.BottomSheet.ConversationLineFilter> { LinesFilterScreen(it.tab) }
    }
}

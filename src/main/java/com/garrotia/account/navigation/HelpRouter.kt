/*
 * Registers the help bottom-sheet route with Voyager so that each navigation to it builds a fresh
 * HelpScreen.
 */
package com.garrotia.account.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.account.help.HelpScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class HelpRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.Help> {
            HelpScreen()
        }
    }
}

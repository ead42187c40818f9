/*
 * Registers with Voyager's screen registry a factory that turns the assign bottom-sheet route into
 * an AssignSheetScreen, passing along the route's six shown values.
 */
package com.garrotia.assign.navigation

import com.garrotia.assign.ui.AssignSheetScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class AssignRouter : RouteConfigurer {

    override fun ScreenRegistry.configure() {
        // The lambda receives the route instance and builds a new screen from its fields each time
        // the route is resolved.
        register<Routes.BottomSheet.Assign> { assign ->
            AssignSheetScreen(
                conversationId = assign.conversationId,
                lineId = assign.lineId,
                externalNumber = assign.externalNumber,
                teammateId = assign.teammateId,
                method = assign.method,
                fromScreen = assign.fromScreen,
            ) }
    }
}

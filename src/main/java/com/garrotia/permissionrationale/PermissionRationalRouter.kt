package com.garrotia.permissionrationale

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class PermissionRationalRouter : RouteConfigurer {

    /**
     * The unchecked cast requires the key class to match the lambda's parameter type, or the call
     * fails.
     */
    override fun ScreenRegistry.configure() {
        // Maps the route class to the factory that builds its screen
        register<Routes.BottomSheet.PermissionRationale> { route ->
            PermissionRationaleScreen(route.permission)
        }
    }
}

/*
 * Registers the education bottom-sheet screen in Voyager's ScreenRegistry, so navigating to its
 * route resolves to that single screen object.
 */
package com.garrotia.transfertocarriereducation.navigation

import com.garrotia.navigation.routing.Routes
import com.garrotia.transfertocarriereducation.ui.TransferToCarrierEducationScreen
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class TransferToCarrierEducationRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.TransferToCarrierEducation> { TransferToCarrierEducationScreen }
    }
}

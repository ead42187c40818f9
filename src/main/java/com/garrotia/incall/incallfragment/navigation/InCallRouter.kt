/*
 * Registers two Voyager screen factories: the in-call route builds InCallScreen, and the
 * carrier-transfer bottom-sheet route passes its countdownSeconds into
 * TransferToCarrierTransitionScreen.
 */
package com.garrotia.incall.incallfragment.navigation

import com.garrotia.incall.incallfragment.ui.InCallScreen
import com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class InCallRouter() : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.InCall> {
            InCallScreen()
        }
        // The factory reads countdownSeconds from the route instance, so each navigation can set
        // its own countdown.
        register<Routes.BottomSheet.TransferToCarrierTransition> { route ->
            TransferToCarrierTransitionScreen(countdownSeconds = route.countdownSeconds)
        }
    }
}

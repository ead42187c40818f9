package com.garrotia.incall.incallfragment.navigation

import com.garrotia.incall.incallfragment.ui.InCallScreen
import com.garrotia.incall.transfer.carrier.TransferToCarrierTransitionScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import unnamed.ScreenRegistry

class InCallRouter() : RouteConfigurer {
    override fun configure(registry: ScreenRegistry) {
        registry.register<Routes.InCall> {
            InCallScreen()
        }
        // The countdown length comes from the route, so each navigation sets how long the
        // transition screen counts down.
        registry.register<Routes.BottomSheet.TransferToCarrierTransition> { route ->
            TransferToCarrierTransitionScreen(countdownSeconds = route.countdownSeconds)
        }
    }
}

/*
 * Routes HomeViewModel's event streams into sheet and root navigation while this composable
 * renders. Three streams go through consumeAsState: permission rationales go to RationaleContent,
 * sheet routes are written to the shared currentSheetRouteState and shown on the sheet navigator,
 * and destinations are pushed onto the root navigator. Lifecycle effects tie permission checks and
 * network monitoring to resume and pause.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.home.HomeViewModel
import com.garrotia.navigation.routing.Routes
import cafe.adriel.voyager.core.registry.ScreenRegistry

class HomeSheetContent(
    private val viewModel: HomeViewModel,
    private val currentSheetRouteState: MutableState<Routes>,
) {
    @Composable
    operator fun invoke(navigator: SheetNavigator) {
        viewModel.rationalePermissions.consumeAsState(navigator, RationaleContent(navigator))
        viewModel.bottomSheetRoutes.consumeAsState(navigator) { sheetRoute ->
            currentSheetRouteState.value = sheetRoute
            // The screen is looked up once per route and reused across recompositions, and a route
            // that is not registered as a SheetScreen throws IllegalStateException.
            remember(sheetRoute) {
                ScreenRegistry.get(sheetRoute) as? SheetScreen
                    ?: throw IllegalStateException("ScreenProvider[$sheetRoute] do not point to a SheetScreen")
            }.also { navigator.show(it) }
        }
        val rootNavigator = LocalRootNavigator.currentOrThrow
        viewModel.navigationRoutes.consumeAsState(Unit) { destination ->
            val screen = remember(destination) { ScreenRegistry.get(destination) }
            rootNavigator.push(screen)
        }
        // Monitoring starts on each resume and stops on each pause, so it runs only while the host
        // lifecycle is resumed.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.checkPermissions()
            viewModel.startNetworkMonitoring()
        }
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
            viewModel.stopNetworkMonitoring()
        }
    }
}

/*
 * Reacts to the view model's navigation routes. Bottom-sheet routes open as sheets on this sheet
 * navigator. All other routes are pushed onto the parent navigator.
 */
package com.garrotia.people

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import cafe.adriel.voyager.core.registry.ScreenRegistry

@Composable
fun SheetNavigator.PeopleSheetHost(parentViewModel: PeopleViewModel, parentNavigator: Navigator) {
    parentViewModel.navigationRoutes.consumeAsState(Unit) { navScreen ->
        if (navScreen is Routes.BottomSheet) {
            // The registry lookup is remembered per route, so it runs again only when navScreen
            // changes. A bottom-sheet route whose registered screen is not a SheetScreen fails
            // with an error.
            val sheetScreen = remember(navScreen) {
                ScreenRegistry.get(navScreen) as? SheetScreen
                    ?: error("ScreenProvider[$navScreen] do not point to a SheetScreen")
            }
            show(sheetScreen)
        } else {
            // Non-sheet routes resolve to an ordinary screen and are pushed onto the parent stack.
            val screen = remember(navScreen) { ScreenRegistry.get(navScreen) }
            parentNavigator.push(screen)
        }
    }
}

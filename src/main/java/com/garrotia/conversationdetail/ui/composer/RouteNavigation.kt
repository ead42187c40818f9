/*
 * Opens the screen for a route. Conversation-detail routes are pushed on the root navigator, and
 * other routes are shown on the sheet navigator. Each screen comes from ScreenResolver inside
 * remember keyed by the route, so a recomposition with an equal route reuses the same instance.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import unnamed.ScreenResolver

@Composable
internal fun RouteNavigation(
    route: Routes,
    rootNavigator: Navigator,
    sheetNavigator: SheetNavigator,
) {
    // Conversation routes go to the root navigator; every other route must resolve to a sheet.
    when (route) {
        is Routes.ConversationDetail -> {
            rootNavigator.push(remember(route) { ScreenResolver.createScreen(route) })
        }

        else -> {
            sheetNavigator.show(
                remember(route) {
                    // A resolved screen that is not a SheetScreen, or is null, fails here with
                    // IllegalStateException naming the route.
                    checkNotNull(ScreenResolver.createScreen(route) as? SheetScreen) { "ScreenProvider[$route] do not point to a SheetScreen" }
                },
            )
        }
    }
}

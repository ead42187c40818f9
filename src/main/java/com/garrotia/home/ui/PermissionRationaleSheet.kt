/*
 * Looks up the registered sheet screen for a permission's rationale route and shows it on the
 * sheet navigator.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.entity.RationalePermission
import com.garrotia.navigation.routing.Routes
import cafe.adriel.voyager.core.registry.ScreenRegistry

@Composable
internal fun PermissionRationaleSheet(permission: RationalePermission, navigator: SheetNavigator) {
    val route = Routes.BottomSheet.PermissionRationale(permission)
    // Keyed on the route, so the registry lookup runs again only when the route stops being equal
    // to the previous one; other recompositions reuse the same screen.
    val bottomSheet = remember(key1 = route) {
        // A registered provider that isn't a SheetScreen fails fast with an IllegalStateException
        // that names the route.
        ScreenRegistry.get(route) as? SheetScreen ?: throw IllegalStateException("ScreenProvider["+route+"] do not point to a SheetScreen")
    }
    // Runs on every composition of this function, not only the first.
    navigator.show(screen = bottomSheet)
}

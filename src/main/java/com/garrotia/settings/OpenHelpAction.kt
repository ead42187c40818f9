/*
 * Click handler that records Help as the destination in the shared reference, then shows the help
 * sheet.
 */
package com.garrotia.settings

import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes

import kotlin.jvm.internal.Ref

private class OpenHelpAction(
    private val sheetDestination: Ref.ObjectRef<Routes>,
    private val sheetNavigator: SheetNavigator,
    private val helpSheet: SheetScreen,
) : () -> Unit {
    override fun invoke() {
        // This is set before showing so that close handlers comparing the destination know which
        // sheet was open.
        sheetDestination.element = Routes.BottomSheet.Help
        sheetNavigator.show(helpSheet)
    }
}

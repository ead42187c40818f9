/*
 * Click handler that records Account as the destination in the shared reference, then shows the
 * account sheet.
 */
package com.garrotia.settings

import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes

import kotlin.jvm.internal.Ref

private class OpenAccountSheetAction(
    private val sheetDestination: Ref.ObjectRef<Routes>,
    private val sheetNavigator: SheetNavigator,
    private val accountSheet: SheetScreen,
) : () -> Unit {
    override fun invoke() {
        // This is set before showing so that close handlers comparing the destination know which
        // sheet was open.
        sheetDestination.element = Routes.BottomSheet.Account
        sheetNavigator.show(accountSheet)
    }
}

/*
 * Click handler that records UnavailableReasons as the destination, resets the view model's
 * availability, then shows the reason sheet.
 */
package com.garrotia.settings

import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes

import kotlin.jvm.internal.Ref

private class OpenUnavailableReasonsAction(
    private val sheetDestination: Ref.ObjectRef<Routes>,
    private val viewModel: SettingsViewModel,
    private val sheetNavigator: SheetNavigator,
    private val unavailableReasonSheet: SheetScreen,
) : () -> Unit {
    override fun invoke() {
        // ReasonSheetClosedAction acts only when the destination equals this value, so it must be
        // recorded before the sheet can close.
        sheetDestination.element = Routes.BottomSheet.UnavailableReasons
        viewModel.resetAvailability()
        sheetNavigator.show(unavailableReasonSheet)
    }
}

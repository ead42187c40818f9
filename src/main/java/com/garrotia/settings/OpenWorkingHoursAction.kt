package com.garrotia.settings

import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen

/**
 * Shows the working hours sheet without writing any sheet destination reference, unlike the other
 * open actions.
 */
private class OpenWorkingHoursAction(
    private val sheetNavigator: SheetNavigator,
    private val workingHoursScreen: SheetScreen,
) : () -> Unit {
    override fun invoke() {
        sheetNavigator.show(workingHoursScreen)
    }
}

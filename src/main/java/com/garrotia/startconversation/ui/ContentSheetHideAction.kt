/*
 * Suspends until the sheet state finishes hiding the sheet.
 */
package com.garrotia.startconversation.ui

import unnamed.SheetState

internal class ContentSheetHideAction(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}

/*
 * Hides the sheet, then clears focus without forcing it, so a focused element that holds on to
 * focus can keep it.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.ui.focus.FocusManager
import unnamed.SheetController

private class HideSheetAndClearFocusAction(
    private val sheetState: SheetController,
    private val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        sheetState.hide()
        focusManager.clearFocus(force = false)
    }
}

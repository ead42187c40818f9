/*
 * Hides the sheet and then clears focus when invoked, usable wherever a no-argument callback is
 * expected.
 */
package com.garrotia.startconversation.ui

import androidx.compose.ui.focus.FocusManager
import unnamed.SheetState

internal class HideSheetAndClearFocus(
    private val sheetState: SheetState,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        sheetState.hide()
        focusManager.clearFocus()
    }
}

package com.garrotia.line.selection.ui

import com.garrotia.line.selection.ui.viewstate.SelectionMode
import kotlinx.coroutines.flow.Flow
import unnamed.Thunk

/** Handles back press: leaves recipient selection for line selection and consumes it, otherwise lets it through. */
private class ConfigModeLambda(
    private val viewModel: LineSelectionViewModel,
    private val currentModeDelegate: Flow<SelectionMode>,
) : Thunk<Boolean> {

    override fun invoke(): Boolean {
        // The when has no else branch, so a new SelectionMode will not compile until its back
        // press behaviour is chosen.
        return when (LineSelectionSheetScreen.currentMode(currentModeDelegate)) {
            SelectionMode.RECIPIENT_SELECTION -> {
                viewModel.switchToLineSelection()
                true
            }

            SelectionMode.LINE_SELECTION -> false
        }
    }

}

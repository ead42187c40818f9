/*
 * Creates the delete dialog's Compose state, starting hidden (false), as a shared factory object.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DeleteDialogStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Each call builds a new MutableState that starts at false. A later call never shares state with
 * an earlier one.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowDeleteDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Creates the dialog-visibility state starting at false, so the dialog begins hidden; each call
 * returns a new state.
 */
package com.garrotia.messaging

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MarkAllAsReadDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)
}

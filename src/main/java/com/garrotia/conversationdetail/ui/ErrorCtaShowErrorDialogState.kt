/*
 * Each call returns a fresh MutableState set to false, so callers never share one state.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorCtaShowErrorDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/*
 * Returns a new MutableState holding an empty string on every call.
 */
package com.garrotia.history.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchTextInitializer : Function0<MutableState<String>> {
    /**
     * Creates the initial, empty search text.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

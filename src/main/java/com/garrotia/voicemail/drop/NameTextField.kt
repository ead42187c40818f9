package com.garrotia.voicemail.drop

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.FilledTextField

/**
 * The greeting-name field of the naming and rename screens: the design's [FilledTextField] (read
 * only while not [enabled]) with its [supportingText] line below it.
 */
@Composable
internal fun NameTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    supportingText: @Composable () -> Unit = {},
) {
    Column {
        FilledTextField(value, onValueChange, modifier, isError = isError, singleLine = singleLine, readOnly = !enabled, hint = placeholder)
        supportingText()
    }
}

package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable

/**
 * This string as a one-line placeholder; see [hint].
 */
@Composable
fun String.hint(): (@Composable () -> Unit) = hint(text = this)

/*
 * Each call of this lambda creates a new, separate observable String state.
 */
package com.garrotia.people

import androidx.compose.runtime.mutableStateOf

internal val SearchTextFactory = { mutableStateOf("") }

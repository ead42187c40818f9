package com.garrotia.design.compose.core

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.SharedFlow

/**
 * A composable function that collects values from a [SharedFlow] and allows consuming them in a composable context.
 * Each collected value is passed to [consume] once and then cleared.
 *
 * @param T The type of value emitted by the [SharedFlow].
 * @param key The key used to re-launch the collection of the flow. If the key changes, the collection will be restarted.
 * @param consume A composable function to consume the collected value.
 */
@SuppressLint("ComposableNaming")
@Composable
fun <T : Any?> SharedFlow<T>.consumeAsState(
    key: Any?,
    consume: @Composable (T) -> Unit,
) {
    // Null means nothing is pending, so a null emitted by the flow never reaches consume.
    var state by remember { mutableStateOf<T?>(null) }

    LaunchedEffect(key) {
        collect { state = it }
    }

    val current = state
    if (current != null) {
        consume(current)
        // Cleared after use so the same value is not consumed again on the next recomposition.
        // Only the value present at composition time is consumed.
        state = null
    }
}

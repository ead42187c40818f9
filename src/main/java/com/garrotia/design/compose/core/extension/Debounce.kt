/*
 * Holds two composable input helpers: one reports a value only after it has stayed unchanged for a
 * delay, the other drops clicks that arrive too soon after the last accepted one.
 */
package com.garrotia.design.compose.core.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun <T> onChangeDebounced(
    value: T,
    debounceMillis: Long = 300L,
    skipInitially: Boolean = true,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onNewValue: suspend () -> Unit = {},
    onChange: suspend (T) -> Unit,
): T {
    // When set, the next value change is ignored once instead of being reported
    var skip by rememberSaveable { mutableStateOf(skipInitially) }

    val snapshot by rememberUpdatedState(value)

    // Each new value disposes the previous effect and cancels its pending delay, so onChange runs
    // only for a value that stays put for debounceMillis.
    DisposableEffect(snapshot) {
        val job =
            coroutineScope.launch {
                // When set, the flag is consumed by this run, and neither onNewValue nor onChange
                // is called.
                if (skip) {
                    skip = false
                } else {
                    onNewValue()
                    delay(debounceMillis)
                    onChange(snapshot)
                }
            }

        onDispose { job.cancel() }
    }

    return snapshot
}

@Composable
fun rememberThrottledOnClick(
    debounceMs: Long = 400L,
    onClick: () -> Unit,
): () -> Unit {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    return remember(debounceMs, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // With 400 ms, after a click accepted at t, a click at t+300 is dropped and a click at
            // t+450 runs onClick.
            if (currentTime - lastClickTime.longValue >= debounceMs) {
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    }
}

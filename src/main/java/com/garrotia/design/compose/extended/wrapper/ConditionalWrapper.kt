package com.garrotia.design.compose.extended.wrapper

import androidx.compose.runtime.Composable

/**
 * Shows [content] inside [wrapper] when [condition] holds, otherwise shows [content] alone.
 */
@Composable
fun ConditionalWrapper(
    condition: () -> Boolean,
    wrapper: @Composable (@Composable () -> Unit) -> Unit,
    content: @Composable () -> Unit
) {
    // The condition is read on every recomposition, and content is emitted exactly once in either
    // branch.
    if (condition()) {
        wrapper {
            content()
        }
    } else {
        content()
    }
}

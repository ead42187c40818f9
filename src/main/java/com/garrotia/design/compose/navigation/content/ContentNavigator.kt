/*
 * Thin wrapper that holds a Voyager Navigator and forwards saveable-state requests to it, so
 * content screens can keep remembered state per key.
 */
package com.garrotia.design.compose.navigation.content

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator

/**
 * Wraps a Voyager [Navigator] for nested content screens.
 */
class ContentNavigator(
    val navigator: Navigator,
) {

    @Composable
    fun saveableState(
        key: String,
        content: @Composable () -> Unit,
    ) {
        navigator.saveableState(
            key = key,
            content = content,
        )
    }
}

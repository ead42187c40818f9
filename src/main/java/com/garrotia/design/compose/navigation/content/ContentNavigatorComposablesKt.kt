/*
 * Composables that host a nested Voyager Navigator, expose it through LocalContentNavigator, and
 * draw its top screen inside padding; CurrentContentScreen must run within ContentNavigator's
 * content.
 */
package com.garrotia.design.compose.navigation.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.compositionUniqueId

@OptIn(InternalVoyagerApi::class)
@Composable
fun ContentNavigator(
    screen: Screen? = null,
    key: String = compositionUniqueId(),
    content: @Composable (ContentNavigator) -> Unit,
) {
    // A null screen falls back to EmptyContentScreen, so the navigator always starts with one
    // screen.
    Navigator(
        screen = screen ?: EmptyContentScreen,
        key = key,
    ) { navigator ->
        val contentNavigator = remember(navigator) { ContentNavigator(navigator = navigator) }
        // The remembered wrapper is rebuilt only when the navigator instance changes, and is
        // provided so descendants can reach it without passing it down.
        CompositionLocalProvider(value = LocalContentNavigator provides contentNavigator) {
            content(contentNavigator)
        }
    }
}

@Composable
fun CurrentContentScreen(padding: PaddingValues) {
    // Fails when no ContentNavigator has been provided above this call.
    val navigator = LocalContentNavigator.currentOrThrow
    val currentScreen = navigator.navigator.lastItem
    navigator.saveableState("CurrentContentScreen") {
        Box(modifier = Modifier.padding(padding)) {
            currentScreen.Content()
        }
    }
}

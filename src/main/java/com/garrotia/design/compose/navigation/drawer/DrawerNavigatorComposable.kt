/*
 * Ties a drawer's open or closed state to a Voyager navigator and exposes the pair as a
 * DrawerNavigator. DrawerNavigator builds the drawer state and an inner Navigator rooted at
 * HiddenDrawerScreen, wraps them, and provides the wrapper to its content through
 * LocalDrawerNavigator. CurrentDrawerScreen, called inside that content, reads the wrapper back,
 * installs the back handler and renders the inner stack's top screen.
 */
package com.garrotia.design.compose.navigation.drawer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.compositionUniqueId
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.molecule.scaffold.DrawerValue
import com.garrotia.design.compose.molecule.scaffold.rememberScaffoldDrawerState

@Composable
fun CurrentDrawerScreen() {
    // Throws when called outside a DrawerNavigator's content, because the local defaults to null.
    val navigator = LocalDrawerNavigator.currentOrThrow
    DrawerNavigatorBackHandler(navigator)
    // The inner stack starts at HiddenDrawerScreen.
    val currentScreen = navigator.navigator.lastItem
    navigator.saveableState("CurrentDrawerScreen") {
        Box(Modifier.fillMaxWidth()) {
            currentScreen.Content()
        }
    }
}

@OptIn(InternalVoyagerApi::class)
@Composable
fun DrawerNavigator(
    key: String = compositionUniqueId(),
    screen: Screen? = null,
    isOpen: Boolean = false,
    content: @Composable (DrawerNavigator) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds the close callback, because the drawer state below is created before the
    // DrawerNavigator it must call; until it is set, the default lambda does nothing.
    val onDrawerClosed = remember { mutableStateOf({}) }
    val drawerState =
        rememberScaffoldDrawerState(initialValue = if (isOpen) DrawerValue.Open else DrawerValue.Closed) { drawerValue ->
            if (drawerValue == DrawerValue.Closed) onDrawerClosed.value()
        }
    // Back presses are left to DrawerNavigatorBackHandler
    Navigator(screen = HiddenDrawerScreen, onBackPressed = null, key = key) { navigator ->
        val drawerNavigator = remember(navigator, drawerState, scope, screen) {
            DrawerNavigator(
                navigator = navigator,
                state = drawerState,
                screen = screen,
                coroutineScope = scope,
            )
        }
        // Called by the drawer state once the drawer reports it is closed
        onDrawerClosed.value = drawerNavigator::close
        // Closes the drawer whenever its current value turns to open without the navigator opening it
        val currentValue = drawerState.currentValue
        LaunchedEffect(currentValue) {
            // Reads the value again when the effect runs, since it may have moved after the key
            // was taken.
            if (drawerState.currentValue == DrawerValue.Open && !drawerNavigator.isOpen()) drawerState.close()
        }
        // To be able to access the drawerNavigator via LocalDrawerNavigator (i.e. in drawerContent composable)
        CompositionLocalProvider(LocalDrawerNavigator provides drawerNavigator) {
            content(drawerNavigator)
        }
    }
}

@Composable
fun DrawerNavigatorBackHandler(navigator: DrawerNavigator, hideOnBackPress: Boolean = true) {
    // Enabled only while open, so a closed drawer leaves back presses to other handlers; if the
    // navigator can still pop, or hideOnBackPress is false, the press is consumed and nothing
    // happens.
    BackHandler(enabled = navigator.isOpen()) {
        when {
            !navigator.canPop() && hideOnBackPress -> navigator.close()
            else -> Unit
        }
    }
}

/*
 * Wraps a Voyager Navigator and a drawer state so that drawer content and drawer visibility change
 * together. open swaps in the given screen and then opens the state. close reverses that order,
 * closing the state before swapping in HiddenDrawerScreen. Each of open, close and toggle does its
 * work in a coroutine on coroutineScope, so the change happens after the call returns.
 */
package com.garrotia.design.compose.navigation.drawer

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.molecule.scaffold.DrawerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ScaffoldDrawerState

class DrawerNavigator(
    val navigator: Navigator,
    val state: ScaffoldDrawerState,
    private val screen: Screen?,
    private val coroutineScope: CoroutineScope,
) {
    fun canPop(): Boolean {
        return navigator.canPop
    }

    @Composable
    fun saveableState(
        key: String,
        content: @Composable () -> Unit
    ) {
        navigator.saveableState(
            key = key,
            content = content
        )
    }

    fun openCurrentScreen() {
        // Falls back to the screen given to the constructor and throws when none was given.
        val screen = screen ?: throw IllegalStateException(
            "To use DrawerNavigator.open() you need to provide a screen to DrawerNavigator()," +
                    " otherwise you should use DrawerNavigator.open(screen: Screen)"
        )
        open(screen)
    }

    fun open(screen: Screen) {
        coroutineScope.launch {
            // The content is replaced before state.open() runs.
            replace(screen)
            state.open()
            state.setOpen(true)
        }
    }

    fun toggle() {
        coroutineScope.launch {
            // The check uses isOpen() at the time the coroutine runs, and the open branch uses the
            // constructor's screen.
            if (isOpen()) {
                close()
            } else {
                openCurrentScreen()
            }
        }
    }

    fun close() {
        coroutineScope.launch {
            if (isOpen()) {
                // The state is closed first, and only then does HiddenDrawerScreen replace the
                // content.
                state.close()
                replace(HiddenDrawerScreen)
                state.setOpen(false)
            } else {
                // Already closed: only swap in the hidden screen
                if (state.currentValue == DrawerValue.Closed) {
                    replace(HiddenDrawerScreen)
                }
            }
        }
    }

    fun isOpen(): Boolean {
        return state.isOpen()
    }

    fun replace(item: Screen) {
        navigator.replace(item)
    }
}

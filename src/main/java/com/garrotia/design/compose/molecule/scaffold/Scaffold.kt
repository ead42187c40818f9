/*
 * Wraps Material 3's drawer and scaffold behind the design system's own drawer types.
 * rememberScaffoldDrawerState converts the design DrawerValue to Material's value and back, and
 * stores the Material state in a DrawerStateHolder with gestures on. Scaffold casts its
 * drawerState back to that holder, so the state must come from rememberScaffoldDrawerState or a
 * cast failure follows. The scaffold's content is nested inside the modal drawer.
 */
package com.garrotia.design.compose.molecule.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.DrawerStateHolder
import unnamed.ScaffoldDrawerState
import unnamed.TractorTheme
import androidx.compose.material3.DrawerValue as MaterialDrawerValue

/**
 * A drawer state that starts at [initialValue]; [onValueChange] hears each value a gesture moves
 * the drawer to.
 */
@Composable
fun rememberScaffoldDrawerState(
    initialValue: DrawerValue,
    onValueChange: (DrawerValue) -> Unit = {},
): ScaffoldDrawerState {
    // Any design value other than Open starts the drawer Closed. Changes are mapped back the same
    // way before onValueChange hears them.
    val drawerState = rememberDrawerState(
        initialValue = if (initialValue == DrawerValue.Open) MaterialDrawerValue.Open else MaterialDrawerValue.Closed,
    ) { value ->
        onValueChange(if (value == MaterialDrawerValue.Open) DrawerValue.Open else DrawerValue.Closed)
        // Returning true lets every drawer change go through; the callback only listens.
        true
    }
    // Keyed on the Material state, so the same holder survives recomposition.
    return remember(drawerState) { DrawerStateHolder(isGestureEnabled = true, drawerState = drawerState) }
}

/**
 * The screen frame: a top bar, the content, a bottom bar and a floating action button, under a
 * modal drawer that [drawerState] opens and closes.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    drawerState: ScaffoldDrawerState,
    drawerContent: @Composable ColumnScope.() -> Unit,
    fab: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val holder = drawerState as DrawerStateHolder
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(drawerContainerColor = TractorTheme.colors.surface.primary, content = drawerContent)
        },
        drawerState = holder.getDrawerState(),
        gesturesEnabled = holder.isGestureEnabled(),
    ) {
        // The fully qualified name calls Material's Scaffold rather than this function of the same
        // name.
        androidx.compose.material3.Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            floatingActionButton = fab,
            containerColor = TractorTheme.colors.surface.primary,
            content = content,
        )
    }
}

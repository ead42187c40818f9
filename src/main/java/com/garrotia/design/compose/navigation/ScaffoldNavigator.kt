/*
 * Lays out a scaffold whose drawer and body each sit inside a navigator. DrawerNavigator wraps
 * ContentNavigator, which wraps Scaffold and then onNavigatorsAttached. This nesting puts the
 * drawer handle in scope for the scaffold, and puts both navigators around the callback.
 */
package com.garrotia.design.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.design.compose.molecule.scaffold.Scaffold
import com.garrotia.design.compose.navigation.content.ContentNavigator
import com.garrotia.design.compose.navigation.drawer.DrawerNavigator

/**
 * Scaffold that hosts a drawer navigator wrapping a content navigator.
 * [onNavigatorsAttached] is composed right after the scaffold, once both navigators are in place.
 * @see [com.garrotia.design.compose.molecule.scaffold.Scaffold]
 * @see [com.garrotia.design.compose.navigation.content.ContentNavigator]
 * @see [com.garrotia.design.compose.navigation.drawer.DrawerNavigator]
 */
@Composable
fun ScaffoldNavigator(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    fab: @Composable () -> Unit = {},
    onNavigatorsAttached: @Composable () -> Unit = {},
    content: Screen? = null,
    drawerScreen: Screen? = null,
    isDrawerOpen: Boolean = false,
) {
    // Outermost, so its drawer handle is in scope below. drawerScreen and isDrawerOpen pass
    // through unchanged, null included.
    DrawerNavigator(screen = drawerScreen, isOpen = isDrawerOpen) { drawer ->
        ContentNavigator(content) {
            // Only drawerState comes from the navigator. Drawer and body content are fixed values,
            // not caller parameters.
            Scaffold(
                modifier = modifier,
                topBar = topBar,
                bottomBar = bottomBar,
                drawerState = drawer.state,
                drawerContent = ComposableSingletonsScaffoldNavigator.drawerContent,
                fab = fab,
                content = ComposableSingletonsScaffoldNavigator.paddingContent
            )
            // Emitted after Scaffold, within both navigator scopes.
            onNavigatorsAttached()
        }
    }
}

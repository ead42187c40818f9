/*
 * Returns a lambda that pushes the given screen onto the receiving Navigator.
 */
package com.garrotia.design.compose.navigation.core

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

fun rememberScreenNavigation(): Navigator.(screen: Screen) -> Unit = { screen ->
    push(screen)
}

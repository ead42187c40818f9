/*
 * Holds the current DrawerNavigator for descendants, and null outside one.
 */
package com.garrotia.design.compose.navigation.drawer

import androidx.compose.runtime.staticCompositionLocalOf

val LocalDrawerNavigator = staticCompositionLocalOf<DrawerNavigator?> { null }

/*
 * Provides the root Voyager Navigator through composition; reads with no provider get null.
 */
package com.garrotia.design.compose.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.voyager.navigator.Navigator

val LocalRootNavigator = staticCompositionLocalOf<Navigator?> { null }

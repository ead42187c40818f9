/*
 * Exposes a static composition local for the bottom sheet navigator, null unless provided.
 */
package com.garrotia.design.compose.navigation.bottomsheet

import androidx.compose.runtime.staticCompositionLocalOf
import unnamed.BottomSheetNavigator

val LocalBottomSheetNavigator = staticCompositionLocalOf<BottomSheetNavigator?> { null }

/*
 * Supplies composable content with a SheetNavigator, passed both as the lambda argument and
 * through LocalSheetNavigator. It wraps a Voyager Navigator that starts on HiddenSheetScreen, and
 * combines that navigator with the sheet state and a composition-scoped coroutine scope.
 */
package com.garrotia.design.compose.navigation.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.compositionUniqueId
import com.garrotia.design.compose.scaffold.sheet.rememberModalBottomSheetState
import unnamed.ModalBottomSheetState

/**
 * The default is null, so reading this outside a SheetNavigator gives null instead of throwing.
 */
val LocalSheetNavigator: ProvidableCompositionLocal<SheetNavigator?> = compositionLocalOf { null }

@OptIn(InternalVoyagerApi::class)
@Composable
fun SheetNavigator(
    key: String = compositionUniqueId(),
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(),
    content: @Composable (SheetNavigator) -> Unit,
) {
    // Coroutines launched from this scope are cancelled when this composable leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    Navigator(HiddenSheetScreen, onBackPressed = null, key = key) { navigator ->

        val sheetNavigator =
            remember(navigator, sheetState) {
                // Keyed on navigator and sheetState, so the same instance survives recomposition
                // and is rebuilt only when either of those changes.
                SheetNavigator(
                    navigator,
                    sheetState,
                    coroutineScope,
                )
            }

        // Nested content can reach the same instance through LocalSheetNavigator without receiving
        // it as a parameter.
        CompositionLocalProvider(LocalSheetNavigator provides sheetNavigator) {
            content(sheetNavigator)
        }
    }
}

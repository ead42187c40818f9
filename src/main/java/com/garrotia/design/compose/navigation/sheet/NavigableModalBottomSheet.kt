package com.garrotia.design.compose.navigation.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.key
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.scaffold.sheet.ModalBottomSheet
import com.garrotia.design.interop.LocalBottomSheetNavigator
import unnamed.ModalProperties
import unnamed.ModalSheetScope

@Composable
internal fun ModalSheetScope.CurrentSheet() {
    // Throws unless a SheetNavigator is provided above.
    val navigator = LocalSheetNavigator.currentOrThrow
    SheetNavigatorBackHandler(navigator)
    val screen = navigator.navigator.lastItem
    // Keying on the screen gives each top screen its own composition, so state never carries over
    // after a push or pop.
    key(screen) {
        navigator.saveableState("CurrentSheet$currentCompositeKeyHash") {
            if (screen is SimpleSheetScreen) screen.Content() else HeaderedSheet(screen, navigator)
        }
    }
}

/**
 * A screen written for a fragment's sheet drives its header through [LocalBottomSheetNavigator]:
 * here that header is the simple sheet's, shown once the screen sets it up.
 */
@Composable
private fun HeaderedSheet(screen: Screen, navigator: SheetNavigator) {
    val header = remember { SimpleSheetScreenStateImpl().apply { setShowHeader(false) } }
    CompositionLocalProvider(LocalBottomSheetNavigator provides remember(header) { SheetHeaderNavigator(header) }) {
        Column {
            if (header.isHeaderShown()) SheetHeader(header, onBack = navigator::onBack)
            screen.Content()
        }
    }
}

@Composable
internal fun SheetNavigatorBackHandler(
    navigator: SheetNavigator,
) {
    // Disabled once the sheet targets Hidden, so back presses then reach other handlers.
    BackHandler(
        enabled = navigator.isVisible,
    ) {
        navigator.onBack()
    }
}

/**
 * Composable Unit use to display a navigable bottom sheet.
 * Navigation is managed by the Navigator instance declared in an upper composable
 */
@Composable
fun NavigableModalBottomSheet(
    properties: ModalProperties = ModalProperties(),
    onDismiss: () -> Unit = {},
    content: @Composable ModalSheetScope.() -> Unit = {},
) = ModalBottomSheet(
    state = LocalSheetNavigator.currentOrThrow.state,
    properties = properties,
    onDismiss = onDismiss,
    content = content,
)

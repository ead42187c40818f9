/*
 * Builds a SheetNavigator on the given sheet state and lends it to the caller's content. A modal
 * bottom sheet is composed alongside that content, and dismiss requests go to onDismissRequest.
 */
package com.garrotia.design.compose.navigation.sheet

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.scaffold.sheet.rememberModalBottomSheetState
import unnamed.ModalBottomSheetState
import unnamed.ModalProperties

/**
 * Hosts a [SheetNavigator] for [content] together with a navigable modal bottom sheet.
 */
@Composable
public fun NavigableModalBottomSheetHost(
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(),
    properties: ModalProperties = ModalProperties(),
    onDismissRequest: () -> Unit = {},
    content: @Composable (SheetNavigator) -> Unit,
) {
    SheetNavigator(
        sheetState = sheetState,
    ) { navigator ->
        content(navigator)
        // The sheet is composed inside the navigator's lambda, after content, so it shares that
        // navigator's scope.
        NavigableModalBottomSheet(
            properties = properties,
            onDismiss = onDismissRequest,
        ) {
            CurrentSheet()
        }
    }
}

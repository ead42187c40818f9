/*
 * Collects line-selected results from the sheet navigator into SheetEventCollector until the flow
 * completes or the caller is cancelled.
 */
package com.garrotia.conversationdetail.ui.composer

import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import unnamed.LineSelectedEvent

internal suspend fun sheetEventEffect(
    sheetNavigator: SheetNavigator,
    viewModel: ComposerViewModel,
) {
    sheetNavigator.results(LineSelectedEvent::class).collect(SheetEventCollector(viewModel))
}

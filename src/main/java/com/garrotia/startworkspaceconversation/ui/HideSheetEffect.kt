/*
 * Suspending block with a coroutine-scope receiver that hides the given sheet each time it runs.
 */
package com.garrotia.startworkspaceconversation.ui

import kotlinx.coroutines.CoroutineScope
import unnamed.SheetController

private class HideSheetEffect(
    private val sheetState: SheetController,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

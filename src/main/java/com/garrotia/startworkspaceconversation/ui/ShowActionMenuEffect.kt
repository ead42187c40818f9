/*
 * Suspending block that opens the given action menu, passing it an empty list, each time it runs.
 */
package com.garrotia.startworkspaceconversation.ui

import kotlinx.coroutines.CoroutineScope
import unnamed.ActionMenuState
import unnamed.CollectionUtils

private class ShowActionMenuEffect(
    private val actionMenu: ActionMenuState,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        actionMenu.show(CollectionUtils.emptyList())
    }
}

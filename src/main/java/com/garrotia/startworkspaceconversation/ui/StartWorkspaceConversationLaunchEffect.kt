/*
 * Suspending block that calls the view model's onLaunch once each time the block runs.
 */
package com.garrotia.startworkspaceconversation.ui

import kotlinx.coroutines.CoroutineScope

private class StartWorkspaceConversationLaunchEffect(
    private val viewModel: StartWorkspaceConversationViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onLaunch()
    }
}

/*
 * Suspends until the view model's launch handling completes.
 */
package com.garrotia.startconversation.ui

internal class ContentLaunchAction(private val viewModel: StartWorkspaceConversationViewModel) {
    suspend operator fun invoke() {
        viewModel.onLaunch()
    }
}

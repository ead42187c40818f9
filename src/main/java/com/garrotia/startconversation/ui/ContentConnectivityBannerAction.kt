/*
 * A no-argument callback that forwards connectivity banner clicks to the view model.
 */
package com.garrotia.startconversation.ui

internal class ContentConnectivityBannerAction(private val viewModel: StartWorkspaceConversationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onConnectivityBannerClicked()
    }
}

package com.garrotia.startconversation.ui

private class ContentConnectivityBannerAction(private val viewModel: StartWorkspaceConversationViewModel) : () -> Unit {
    /**
     * Click handler for the connectivity banner; forwards the tap with no arguments.
     */
    override fun invoke() {
        viewModel.onConnectivityBannerClicked()
    }
}

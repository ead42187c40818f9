package com.garrotia.startconversation.ui

private class ContentStopNetworkMonitoringAction(private val viewModel: StartWorkspaceConversationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopNetworkMonitoring()
    }
}

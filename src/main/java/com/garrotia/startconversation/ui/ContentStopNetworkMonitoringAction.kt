/*
 * A no-argument callback that tells the view model to stop network monitoring.
 */
package com.garrotia.startconversation.ui

internal class ContentStopNetworkMonitoringAction(private val viewModel: StartWorkspaceConversationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopNetworkMonitoring()
    }
}

/*
 * A no-argument callback that tells the view model to start network monitoring.
 */
package com.garrotia.startconversation.ui

internal class ContentStartNetworkMonitoringAction(private val viewModel: StartWorkspaceConversationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startNetworkMonitoring()
    }
}

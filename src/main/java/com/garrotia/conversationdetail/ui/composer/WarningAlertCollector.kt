package com.garrotia.conversationdetail.ui.composer

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AlertHostState

internal class WarningAlertCollector(
    private val alertState: AlertHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = showWarningAlert(value)

    suspend fun showWarningAlert(message: String) {
        // Each message opens its own dismissible alert. The content lambda keeps that message.
        alertState.show(
            isDismissible = true,
            content = { WarningAlertContent(message) },
        )
    }
}

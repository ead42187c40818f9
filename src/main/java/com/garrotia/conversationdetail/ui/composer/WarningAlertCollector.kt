/*
 * Collects warning message strings and shows each one in the alert host, using WarningAlertContent
 * to render it as a warning-styled alert.
 */
package com.garrotia.conversationdetail.ui.composer

import kotlinx.coroutines.flow.FlowCollector
import com.garrotia.design.compose.scaffold.alert.AlertHost as AlertHostState

internal class WarningAlertCollector(
    private val alertState: AlertHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = showWarningAlert(value)

    suspend fun showWarningAlert(message: String) {
        alertState.show(
            content = { WarningAlertContent(message) },
        )
    }
}

/*
 * Supplies two composable lambdas for the roaming screen: one just renders the screen content, the
 * other wires it to a RoamingViewModel. The second gets the view model, starts it once, turns each
 * non-blank error message into an error feedback alert, and lists the servers from the view
 * model's state, one row per server with a divider between rows; tapping a row reports that server
 * as selected.
 */
package com.garrotia.preferences.call.quality.roaming

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import cafe.adriel.voyager.hilt.getViewModel
import unnamed.FeedbackStyle
import unnamed.LayoutScope
import unnamed.ListDivider
import unnamed.R
import unnamed.rememberAlertHost
import unnamed.alertHostDefaults

internal object RoamingScreenComposables {
    val roamingContent: @Composable () -> Unit = { RoamingScreen.Content() }

    val alertHostContent: @Composable LayoutScope.() -> Unit = {
        val viewModel = RoamingScreen.getViewModel<RoamingViewModel>()
        LaunchedEffect(Unit) {
            // Keyed on Unit, so init runs once when this content enters composition, not on every
            // recomposition.
            viewModel.init()
        }
        val alertHost = rememberAlertHost(alertHostDefaults())
        val context = LocalContext.current
        LaunchedEffect(alertHost) {
            // Every non-blank error message is shown as a feedback alert
            viewModel.error.collect { message ->
                if (message.isNotBlank()) {
                    alertHost.show(attachToRoot = true) {
                        FeedbackAlert(
                            style = FeedbackStyle.error(),
                            title = message,
                            actionText = context.getString(R.string.alert_action),
                        )
                    }
                }
            }
        }
        val roamingValues = viewModel.servers.collectAsState()
        LazyColumn {
            // Rows are keyed by the server value, so each server in the list must be unique for
            // LazyColumn.
            itemsIndexed(
                items = roamingValues.value,
                key = { _, server -> server.server },
            ) { index, roaming ->
                RoamingScreen.Server(
                    server = roaming,
                    onClick = { viewModel.onRoamingSelected(roaming.server) },
                )
                // Adds dividers only between rows: with three servers, rows 0 and 1 get one and
                // row 2, the last index, does not.
                if (index < roamingValues.value.lastIndex) {
                    ListDivider()
                }
            }
        }
    }
}

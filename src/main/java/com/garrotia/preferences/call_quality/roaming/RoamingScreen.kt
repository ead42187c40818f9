/*
 * Shows the roaming servers from a RoamingViewModel as a list, marks the active one with an icon
 * and passes the caller any non-empty alert text. Content gets the view model, starts watching
 * roaming state once, and collects the alert and server flows as Compose state. Each row sends its
 * server id back to the view model on click. The preview wraps Content in the app theme with an
 * alert callback that does nothing.
 */
package com.garrotia.preferences.call_quality.roaming

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrotia.design.compose.atom.DividerListItem
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.theme.TractorTheme
import unnamed.IconResources
import unnamed.RoamingServer
import unnamed.UITheme

object RoamingScreen {

    @Composable
    internal fun Content(
        alertMessage: (String) -> Unit,
    ) {
        val viewModel: RoamingViewModel = viewModel()
        // Keyed on Unit, so watching starts once when Content enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit) {
            viewModel.watchRoamingState()
        }

        val alert by viewModel.alertMessageFlow.collectAsState()
        // An empty string means no alert; the callback runs once each time the value changes to a
        // non-empty one.
        LaunchedEffect(alert) { if (alert.isNotEmpty()) alertMessage(alert) }
        val roamingValues by viewModel.roamingServersFlow.collectAsState()

        LazyColumn {
            // Keying rows by server id keeps each row tied to its server when the list changes;
            // LazyColumn requires these keys to be unique.
            itemsIndexed(roamingValues, key = { _, server: RoamingServer -> server.id }) { index, server ->
                Server(server = server, onClick = { viewModel.roamingItemClicked(server.id) })
                // Dividers go only between rows: with three servers, rows 0 and 1 get one and row
                // 2 does not.
                if (index < roamingValues.lastIndex) DividerListItem()
            }
        }
    }

    @Composable
    private fun Server(
        server: RoamingServer,
        onClick: () -> Unit,
    ) {
        ListItem(
            headline = {
                Text(
                    server.name,
                    Modifier.testTag("serverText"),
                    style = UITheme.typography.getBody16Regular(),
                )
            },
            // The whole row is exposed as a single semantics node
            modifier = Modifier.testTag("serverItem").semantics(mergeDescendants = true) {},
            trailing = {
                if (server.isActive) {
                    // Only active servers get this trailing icon; inactive rows have no trailing
                    // content.
                    Icon(
                        painter = painterResource(IconResources.activeServerIcon),
                        modifier = Modifier.testTag("serverIcon"),
                        theme = IconTheme(
                            color = UITheme.colors.primary.getColor()
                        ),
                        contentDescription = ""
                    )
                }
            },
            onClick = onClick
        )
    }
}

@Composable
internal fun RoamingScreenPreview() {
    TractorTheme {
        RoamingScreen.Content(
            alertMessage = { },
        )
    }
}

/*
 * Defines the roaming sheet. Config gives it a title and a checked switch, and Content hands the
 * body to RoamingScreenComposables. Server draws one clickable row for a server and shows a check
 * icon only on the selected one. Rows carry test tags that UI tests can look up. A light and dark
 * preview renders an empty AlertHost in the app theme.
 */
package com.garrotia.preferences.call.quality.roaming

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import unnamed.AlertHost
import unnamed.AppTheme
import com.garrotia.design.compose.extended.tag.input.label
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import androidx.compose.material3.Icon
import unnamed.ColumnLayoutScope
import unnamed.ListItem
import unnamed.PlainText
import unnamed.Drawables
import unnamed.ResourceIds2
import unnamed.RoamingViewState
import unnamed.SwitchItem
import unnamed.TractorTheme

object RoamingScreen : SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(ResourceIds2.roamingTitle))
        // The switch is always set on, whatever the current roaming value is.
        setChecked(true)
    }

    @Composable
    override fun ColumnLayoutScope.Content() {
        // The server list of the view model, with its error alerts.
        RoamingScreenComposables.alertHostContent(this)
    }

    /**
     * Stateless row: selection comes from server.isSelected and clicks go straight to onClick, so
     * the caller owns any state change.
     */
    @Composable
    fun Server(
        server: RoamingViewState,
        onClick: () -> Unit
    ) {
        // mergeDescendants makes the row, its text and its icon one accessibility node, so the
        // label is read together with the row.
        ListItem(
            modifier = Modifier
                .testTag("serverItem")
                .semantics(mergeDescendants = true) {},
            headlineContent = {
                PlainText(
                    text = server.label,
                    modifier = Modifier.testTag("serverText"),
                    style = TractorTheme.typography.body,
                )
            },
            onClick = onClick,
            trailingContent = {
                if (server.isSelected) {
                    // The description is empty; the row's label text already names the server.
                    Icon(
                        painter = painterResource(Drawables.selected),
                        tint = TractorTheme.colors.content.primary,
                        contentDescription = "",
                        modifier = Modifier
                            .testTag("serverIcon")
                    )
                }
            }
        )
    }
}

/**
 * The preview shows only the theme and an empty alert host, not any server rows.
 */
@PreviewLightDark
@Composable
fun RoamingScreenPreview() {
    AppTheme {
        AlertHost { }
    }
}

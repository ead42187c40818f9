/*
 * Shows a bottom sheet listing the user's lines so one can be chosen for a given phone number. On
 * first composition the screen hands its constructor data to UserLineSelectionViewModel through
 * onLaunched. From then on it renders whatever line states the view model's lineStates flow emits.
 * Each row shows the line's name, display number, flag and capability icons, plus a check mark on
 * the preselected line. Tapping a row hides the sheet first and then reports the tapped line's id
 * value to the view model.
 */
package com.garrotia.conversationdetail.ui.line

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.hilt.getViewModel

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.conversationdetail.ui.viewstate.hasVoiceCapability
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

import unnamed.AppTheme
import unnamed.R
import unnamed.voiceIconColor

/**
 * As a data class, two screens built with equal lines, selected id and phone number compare equal,
 * so all three values take part in equality and hashing.
 */
data class UserLineSelectionScreen(
    private val lines: List<Line>,
    private val selectedLineId: LineId?,
    private val phoneNumber: String,
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnScope.Content() {
        // The view model comes from Voyager's Hilt integration, so it is resolved for this screen
        // rather than created anew as a plain object on each recomposition.
        val viewModel = getViewModel<UserLineSelectionViewModel>()
        // The sheet navigator is read once during composition, so the row click lambdas can hide
        // the sheet later without reaching back into composition.
        val navigator = sheetNavigator
        // The title and expanded flag are plain calls rather than effects, so they are reapplied
        // on every recomposition of this content.
        sheetState.setTitle(stringResource(R.string.line_selection_title))
        sheetState.setExpanded(true)
        // Keyed on the passed-in lines only, so onLaunched runs once per distinct list and not on
        // every recomposition; a change to phoneNumber or selectedLineId alone does not rerun it.
        LaunchedEffect(lines) {
            viewModel.onLaunched(lines, phoneNumber, selectedLineId)
        }
        // This local name shadows the constructor's lines property from here on. The list, its
        // keys and the divider check all use the view model's mapped line states, not the raw Line
        // objects passed in.
        val lines by viewModel.lineStates.collectAsState()

        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Items are keyed by line id, so a row keeps its identity when the list reorders. The
            // keys must be unique, because a lazy list rejects duplicate keys. The index is used
            // only to decide where dividers go.
            itemsIndexed(lines, key = { _, lineState -> lineState.id }) { index, lineState ->
                ListItem(
                    headlineContent = {
                        Text(
                            text = lineState.name,
                            modifier = Modifier.padding(start = AppTheme.dimensions.spacing.medium),
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.body,
                        )
                    },
                    supportingContent = {
                        Row(
                            modifier = Modifier.padding(start = AppTheme.dimensions.spacing.medium),
                            horizontalArrangement = Arrangement.spacedBy(
                                AppTheme.dimensions.spacing.medium
                            ),
                        ) {
                            Text(
                                text = lineState.displayPhoneNumber,
                                style = AppTheme.typography.caption,
                            )

                            // A 4dp round dot in the secondary text colour separates the number
                            // from the capability icons. It is centred vertically against the
                            // caption text.
                            Box(
                                modifier = Modifier
                                    .size(4.dp)
                                    .background(AppTheme.colors.text.secondary, AppTheme.shapes.round)
                                    .align(Alignment.CenterVertically)
                            )

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                            ) {
                                // Voice support is decided by the hasVoiceCapability helper and
                                // tinted with voiceIconColor. SMS and MMS below test the
                                // capabilities set directly and use the primary icon tint.
                                if (lineState.hasVoiceCapability()) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_voice),
                                        theme = IconTheme.tint(voiceIconColor(AppTheme.colors)),
                                        size = AppTheme.dimensions.iconSize.medium,
                                    )
                                }

                                // Each capability icon is added on its own, so a line with no
                                // matching capabilities shows only its number and the dot.
                                if (lineState.capabilities.contains(ComposerLineViewState.Capability.SMS)) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_sms),
                                        theme = IconTheme.tint(AppTheme.colors.icon.primary),
                                        size = AppTheme.dimensions.iconSize.medium,
                                    )
                                }

                                if (lineState.capabilities.contains(ComposerLineViewState.Capability.MMS)) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_mms),
                                        theme = IconTheme.tint(AppTheme.colors.icon.primary),
                                        size = AppTheme.dimensions.iconSize.medium,
                                    )
                                }
                            }
                        }
                    },
                    leadingContent = {
                        Icon(
                            painter = painterResource(lineState.flagIcon),
                            size = AppTheme.dimensions.iconSize.large,
                            theme = IconTheme.original(),
                        )
                    },
                    trailingContent = {
                        if (selectedLineId == lineState.id) {
                            // The check mark follows the selectedLineId given to this screen, not
                            // any selection the view model records after a tap.
                            Icon(
                                painter = painterResource(R.drawable.ic_check),
                                theme = IconTheme.tint(AppTheme.colors.icon.secondary),
                            )
                        }
                    },
                    backgroundColor = AppTheme.colors.background.primary,
                    onClick = {
                        navigator.hide()
                        viewModel.onLineSelected(lineState.id.value)
                    },
                )
                // Divider between items, none after the last one
                if (index < lines.lastIndex) {
                    Divider()
                }
            }
        }
    }
}

/*
 * Renders the call detail screen as a vertically scrolling column of cards built from a
 * CallDetailViewState, and routes each card's clicks to methods of CallDetailViewModel. The
 * participants, call information and call context cards appear only when their state fields are
 * non-null. The tags, notes and copy cards are always shown. A trailing spacer adds bottomPadding,
 * given in pixels, below the last card.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import unnamed.CallDetailViewState
import com.garrotia.calldetail.CallDetailViewModel
import unnamed.TractorTheme

@Composable
public fun ColumnScope.CallDetailUI(
    callDetail: CallDetailViewState,
    actions: CallDetailViewModel,
    bottomPadding: Float,
) {
    // Read here because toDp at the bottom spacer needs a Density receiver to turn the pixel
    // padding into dp.
    val density = LocalDensity.current
    // The padding comes after verticalScroll, so it applies to the scrolled content and moves with
    // it rather than staying fixed around the viewport.
    Column(
        modifier = Modifier
            .verticalScroll(
                rememberScrollState()
            )
            .padding(
                horizontal = TractorTheme.dimens.spacing.horizontal,
                vertical = TractorTheme.dimens.spacing.vertical
            ),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.vertical),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        with(callDetail) {
            participants?.let {
                ParticipantsCard(
                    callParticipants = it,
                    onActionClicked = remember(actions) {
                        actions::onContextualActionClicked
                    },
                    callbackFromParticipantClicked = remember(actions) {
                        actions::onCallbackFromParticipantClicked
                    },
                    onPeopleClicked = remember(actions) {
                        actions::onPeopleClicked
                    },
                    onSourceClicked = remember(actions) {
                        actions::onSourceClicked
                    }
                )
            }

            // When call is null, the information card is skipped entirely and the cards below move
            // up.
            call?.let {
                CallInformationCard(
                    callInformation = it,
                    onContextualActionClicked = remember(actions) {
                        actions::onContextualActionClicked
                    }
                )
            }

            callContext?.let {
                CallContextCard(
                    callContext = it
                )
            }

            // Tags and notes are passed without a null check, so these cards are composed even
            // when the lists are empty.
            TagsCard(
                tags = tags,
                onTagClicked = remember(actions) {
                    actions::onTagClicked
                }
            )

            NotesCard(
                notes = notes,
                onClickOnDeleteNote = remember(actions) {
                    actions::onClickOnDeleteNote
                },
                onClickOnEditNote = remember(actions) {
                    actions::onClickOnEditNote
                },
                onClickOnAddNote = remember(actions) {
                    actions::onClickOnAddNote
                }
            )

            CopyCallCard(
                onCopyCallId = remember(actions) {
                    actions::onClickCopyCallId
                }
            )
            // Float.toDp treats bottomPadding as pixels. For example, 84f at density 2.0 gives a
            // 42.dp spacer.
            with(density) {
                Spacer(Modifier.height(bottomPadding.toDp()))
            }
        }
    }
}

/*
 * Bundles one message engagement's position, state, optional player state and four callbacks, so
 * that a single invoke call draws the engagement content and then its footer into a bubble column.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class MessageEngagementContentLambda(
    private val index: Int,
    private val engagement: MessageEngagementViewState,
    private val playerViewState: PlayerViewState.ChatMessagePlayerViewState?,
    private val onMediaClicked: (List<MediaViewState>, String, String) -> Unit,
    private val onPlayPausePlayerClicked: (PlayerItem, String) -> Unit,
    private val onRecordingPositionMoved: (position: Int, PlayerItem) -> Unit,
    private val onTogglePlaybackSpeedClicked: (PlayerItem) -> Unit,
) {

    @Composable
    operator fun invoke(bubble: ColumnScope) {
        ContentWrapper(
            bubble,
            index,
            engagement,
            playerViewState,
            onMediaClicked,
            onPlayPausePlayerClicked,
            onRecordingPositionMoved,
            onTogglePlaybackSpeedClicked,
        )
        Footer(
            bubble,
            engagement,
            index,
        )
    }
}

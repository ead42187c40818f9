/*
 * Puts the player controls in the sheet header and, when a transcription is available, a
 * transcription list below them, with both sharing one PlayerSheetState.
 */
package com.garrotia.calldetail.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import unnamed.PlayerActions
import unnamed.PlayerTranscriptionViewState
import unnamed.PlayerViewState
import unnamed.PlayerSheetState

@Composable
fun BoxScope.PlayerBottomSheet(
    player: PlayerViewState,
    bottomSheetState: PlayerSheetState,
    transcription: PlayerTranscriptionViewState?,
    playerActions: PlayerActions,
) {
    BottomSheet(
        state = bottomSheetState,
        header = {
            drawPlayer(
                state = player,
                playerActions = playerActions,
                transcription = transcription,
                sheetState = bottomSheetState
            )
        },
        content = if (transcription != null && transcription.isAvailable)
            {
                { transcription(playerProgress = player.progress, transcription = transcription) }
            } else {
                // When the transcription is missing or unavailable, null content makes BottomSheet
                // skip the divider and list, leaving only the player header.
                null
            }
    )
}

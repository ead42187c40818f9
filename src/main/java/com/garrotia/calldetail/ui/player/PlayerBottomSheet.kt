package com.garrotia.calldetail.ui.player

import androidx.compose.runtime.Composable
import unnamed.ModifierAligner
import unnamed.PlayerActions
import unnamed.PlayerTranscriptionViewState
import unnamed.PlayerViewState
import unnamed.SheetOffsetState

@Composable
fun ModifierAligner.PlayerBottomSheet(
    player: PlayerViewState,
    bottomSheetState: SheetOffsetState,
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
        content = if (transcription != null && transcription.isAvailable())
            {
                { this.TranscriptionList(progress = player.progress, state = transcription) }
            } else {
                null
            }
    )
}

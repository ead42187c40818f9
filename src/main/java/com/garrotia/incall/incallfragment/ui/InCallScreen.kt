package com.garrotia.incall.incallfragment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import unnamed.InCallInfoViewState
import unnamed.InCallTimerViewState
import unnamed.TractorTheme

/**
 * All optional info fields are null and the lists are empty, so only the timer labelled "00:00:20"
 * appears from the info state. Every click handler is a no-op.
 */
@Preview
@Composable
fun InCallScreenPreview() {
    // The content reads TractorTheme dimensions, colors and typography, so the preview must be
    // wrapped in the theme.
    TractorTheme {
        InCallScreenContent(
            viewState = InCallViewState(
                toolbarState = InCallToolbarViewState(
                    onCallTransferClick = { },
                    onBlindTransferClick = { },
                    onCloseClick = { },
                    onConferenceClick = { },
                    onDialpadClick = { },
                    onFlipCameraClick = { },
                    onHoldClick = { },
                    onInviteContactClick = { },
                    onMuteClick = { },
                    onShareProductClick = { },
                    optionsList = emptyList(),
                ),
                inCallInfoState = InCallInfoViewState(
                    interlocutor = null,
                    ivrText = null,
                    userLine = null,
                    timer = InCallTimerViewState(label = "00:00:20"),
                    elapsedTime = null,
                ),
                inCallActionsState = InCallActionsViewState(
                    callActionsViewStateList = listOf(),
                ),
            ),
        )
    }
}

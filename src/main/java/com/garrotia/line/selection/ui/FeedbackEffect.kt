package com.garrotia.line.selection.ui

import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHost
import unnamed.FeedbackIcons
import unnamed.FeedbackState
import unnamed.ResourceIds2
import androidx.compose.ui.res.stringResource

private suspend fun feedbackEffect(
    viewModel: LineSelectionViewModel,
    alertHost: AlertHost,
) {
    // Collecting suspends for as long as the flow stays active, so this effect keeps running; each
    // emitted state shows one alert.
    viewModel.getDisabledRecipient().collect { feedbackState ->
        alertHost.show(
            contentBuilder = {
                when (feedbackState) {
                    FeedbackState.Error -> {
                        // Title and description strings are resolved whenever the alert content is
                        // built.
                        FeedbackAlert(
                            iconAsset = FeedbackIcons.Default.icon(),
                            title = stringResource(id = ResourceIds2.feedbackAlertTitle),
                            description = stringResource(id = ResourceIds2.feedbackAlertDescription),
                        )
                    }
                }
            },
        )
    }
}

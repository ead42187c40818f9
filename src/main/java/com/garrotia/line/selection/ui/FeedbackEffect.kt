package com.garrotia.line.selection.ui

import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertHost
import unnamed.FeedbackIcons
import unnamed.FeedbackState
import unnamed.ResourceIds2
import unnamed.StringResolver2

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
                            title = StringResolver2.resolve(id = ResourceIds2.feedbackAlertTitle),
                            description = StringResolver2.resolve(id = ResourceIds2.feedbackAlertDescription),
                        )
                    }
                }
            },
        )
    }
}

/*
 * Routes every event the view model emits to a collector that turns events into feedback messages.
 */
package com.garrotia.voicemail.drop.listing.ui

import android.content.Context
import unnamed.FeedbackMessageState

suspend fun collectFeedback(
    viewModel: VoicemailListingViewModel,
    feedback: FeedbackMessageState?,
    context: Context,
) {
    viewModel.events.collect(FeedbackCollector(feedback, context))
}

/*
 * Maps each listing event to a localized success or error message on an optional feedback state;
 * when the state is null, events are consumed without showing anything.
 */
package com.garrotia.voicemail.drop.listing.ui

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FeedbackMessageState
import unnamed.DeleteFailed as ListingErrorEvent
import unnamed.VoicemailEvent as ListingEvent
import unnamed.PlaybackEnded as ListingFailureEvent
import unnamed.DeleteSucceeded as ListingSuccessEvent
import unnamed.StringRes

// Turns each listing event into a success or error feedback message.
class FeedbackCollector(
    private val feedback: FeedbackMessageState?,
    private val context: Context,
) : FlowCollector<ListingEvent> {
    /**
     * Texts are resolved from the context on each emit.
     */
    override suspend fun emit(value: ListingEvent) {
        // DeleteSucceeded shows a success message, while DeleteFailed and PlaybackEnded each show
        // an error message with its own text.
        when (value) {
            is ListingSuccessEvent -> feedback?.showSuccess(context.getString(StringRes.feedbackSuccessMessage))
            is ListingErrorEvent -> feedback?.showError(context.getString(StringRes.feedbackErrorMessage))
            is ListingFailureEvent -> feedback?.showError(context.getString(StringRes.feedbackFailureMessage))
        }
    }
}

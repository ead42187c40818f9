/*
 * Maps each result from the view model to the UI: success leaves the screen by popping the
 * navigator, failure shows a generic error.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FeedbackMessageState
import unnamed.StringRes

internal class ResultEffectCollector(
    private val feedbackHost: FeedbackMessageState?,
    private val context: Context,
    private val navigator: Navigator,
) : FlowCollector<EditTimeSlotResult> {
    override suspend fun emit(value: EditTimeSlotResult) {
        when (value) {
            EditTimeSlotResult.Success -> navigator.pop()
            // With a null feedback host the failure goes unshown and the screen stays open.
            EditTimeSlotResult.Failure -> feedbackHost?.showMessage(context.getString(StringRes.generic_error))
        }
    }
}

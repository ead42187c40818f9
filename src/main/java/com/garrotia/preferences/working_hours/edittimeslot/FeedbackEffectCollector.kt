/*
 * Turns each effect into a UI action: error text is shown through the feedback host, and Close
 * pops the navigator to leave the screen.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import android.content.Context
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FeedbackMessageState
import unnamed.StringRes

internal class FeedbackEffectCollector(
    private val feedbackHost: FeedbackMessageState?,
    private val context: Context,
    private val navigator: Navigator,
) : FlowCollector<EditTimeSlotEffect> {
    override suspend fun emit(value: EditTimeSlotEffect) {
        when (value) {
            // With a null feedback host both error effects are dropped without a message, while
            // Close still pops.
            EditTimeSlotEffect.InvalidTimeSlot -> feedbackHost?.showMessage(context.getString(StringRes.invalid_time_slot_error))
            EditTimeSlotEffect.Error -> feedbackHost?.showMessage(context.getString(StringRes.generic_error))
            EditTimeSlotEffect.Close -> navigator.pop()

        }
    }
}

/*
 * Puts the given call timeline event on a copy of the state, replacing any earlier one, while null
 * in gives null out.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.entity.call.CallTimelineEvent
import unnamed.InCallState

class IvrEventUpdate(private val event: CallTimelineEvent) :
    (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(
            callTimelineEvent = event
        )
    }
}

/*
 * Clears the in-progress flag on the existing voicemail drop state, and if the state or its drop
 * state is null, that stays null.
 */
package com.garrotia.incall.incallfragment

import unnamed.InCallState

object VoicemailDropStopUpdate :
    (InCallState?) -> InCallState? {
    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(
            voicemailDropState = inCallState.voicemailDropState?.copy(isInProgress = false)
        )
    }
}

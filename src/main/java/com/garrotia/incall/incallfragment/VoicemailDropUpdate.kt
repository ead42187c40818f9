/*
 * Holds two state reducers: an instance installs a new voicemail drop state from the given
 * messages and confirm flag, and the companion marks an existing drop state as in progress.
 */
package com.garrotia.incall.incallfragment

import unnamed.InCallState
import unnamed.VoicemailDropState
import unnamed.VoicemailMessage

internal class VoicemailDropUpdate(
    private val voicemails: List<VoicemailMessage>,
    private val shouldConfirmDrop: Boolean
) : (InCallState?) -> InCallState? {

    /**
     * Builds a new drop state instead of copying the old one, so nothing from a previous drop
     * state is carried into it.
     */
    override fun invoke(currentState: InCallState?): InCallState? {
        return currentState?.copy(
            voicemailDropState = VoicemailDropState(
                voicemails,
                shouldConfirmDrop,
            )
        )
    }

    /**
     * Runs when the class name itself is called as a function; a null drop state stays null, so
     * the flag is set only once an instance has installed one.
     */
    companion object :
        (InCallState?) -> InCallState? {
        override fun invoke(inCallState: InCallState?): InCallState? {
            return inCallState?.copy(
                voicemailDropState = inCallState.voicemailDropState?.copy(isInProgress = true)
            )
        }
    }
}

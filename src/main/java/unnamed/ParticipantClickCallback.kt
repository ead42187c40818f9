/*
 * Callback contract exposing a Unit SharedFlow and a suspending click handler whose participant
 * defaults to null.
 */
package unnamed

import kotlinx.coroutines.flow.SharedFlow

interface ParticipantClickCallback {
    val stateFlow: SharedFlow<Unit>

    suspend fun onCallbackFromParticipantClicked(callId: Long, participant: ParticipantViewState? = null)
}

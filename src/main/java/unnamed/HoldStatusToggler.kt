package unnamed

import com.garrotia.entity.HoldStatus

/**
 * Puts a call leg on hold or takes it off: a given participant's, or the transfer target's of the
 * current call.
 */
interface HoldStatusToggler {
    suspend fun toggleHoldStatusForParticipant(participant: Participant, holdStatus: HoldStatus)

    suspend fun toggleHoldStatus(holdStatus: HoldStatus, onError: suspend (Throwable) -> Unit)
}

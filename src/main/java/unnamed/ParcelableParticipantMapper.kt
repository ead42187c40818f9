/*
 * Copies every participant field across unchanged except the hold status, which leaves as two
 * booleans and comes back by looking up the status that matches them.
 */
package unnamed

import com.garrotia.core.android.call.models.ParcelableParticipant
import com.garrotia.entity.HoldStatus

/**
 * Puts a call's participant into a parcel's form and back; the hold status travels as its two
 * flags.
 */
class ParcelableParticipantMapper : ParticipantConverter {
    override fun map(model: Participant): ParcelableParticipant = with(model) {
        ParcelableParticipant(
            from = from,
            to = to,
            contactNumber = contactNumber,
            userId = userId,
            callId = callId,
            isHeld = holdStatus.isHeld,
            isHeldPending = holdStatus.isPending,
            state = state,
            isActive = isActive,
            isOwner = isOwner,
        )
    }

    /**
     * Picks the first HoldStatus entry whose isHeld and isPending both match the two flags. A flag
     * pair that no entry has makes first throw NoSuchElementException, and if two entries share a
     * pair, the one declared earlier wins.
     */
    override fun reverseMap(model: ParcelableParticipant): Participant = with(model) {
        Participant(
            from = from,
            to = to,
            contactNumber = contactNumber,
            userId = userId,
            callId = callId,
            holdStatus = HoldStatus.entries.first { it.isHeld == isHeld && it.isPending == isHeldPending },
            state = state,
            isActive = isActive,
            isOwner = isOwner,
        )
    }
}

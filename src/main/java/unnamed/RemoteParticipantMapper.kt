/*
 * Converts a remote participant record into the local Participant model. Null text becomes an
 * empty string, and flag strings and state names become typed values. Both number fields pass
 * through toDisplayNumber, which also replaces the literal "anonymous" with a localized string;
 * that lookup is why the mapper holds a Context.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.ParticipantState

class RemoteParticipantMapper(
    private val context: Context
) : RemoteToLocalMapper {
    /**
     * For example, flags containing held and owner give HELD and isOwner true, while null flags
     * leave all three flags off. An unrecognized state string gives a null state, and isTeammate
     * is true whenever userId is present.
     */
    override fun toLocal(remote: RemoteDto): Participant = Participant(
        userId = remote.userId.orEmpty(),
        contactNumber = toDisplayNumber(remote.contactNumber),
        from = toDisplayNumber(remote.from),
        to = remote.to.orEmpty(),
        callId = remote.callId?.toString().orEmpty(),
        holdStatus = if (remote.flags?.contains("held") == true) HoldStatus.HELD else HoldStatus.UNHOLD,
        isTeammate = remote.userId != null,
        isActive = remote.flags?.contains("active") == true,
        isOwner = remote.flags?.contains("owner") == true,
        state = when (remote.state) {
            "started" -> ParticipantState.STARTED
            "initiated" -> ParticipantState.INITIATED
            "ended" -> ParticipantState.ENDED
            "ringing" -> ParticipantState.RINGING
            "answering" -> ParticipantState.ANSWERING
            "creating" -> ParticipantState.CREATING
            else -> null
        },
    )

    fun toDisplayNumber(displayNumber: String?): String {
        return when (displayNumber) {
            null -> ""
            "anonymous" -> context.getString(R.string.anonymous_number)
            else -> displayNumber
        }
    }

    companion object
}

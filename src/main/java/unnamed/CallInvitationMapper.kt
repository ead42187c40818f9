package unnamed

import android.os.Bundle
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.twilio.voice.CallInvite

/**
 * Turns Twilio's call invite, and the push data that brought it, into the app's CallInvitation.
 * The call id is the push's call_uuid parameter; without one it is the Twilio call SID. Twilio's
 * invite rides along in its bundle ("telecom_invite_key"), where the call services read it to
 * accept or reject the call.
 */
class CallInvitationMapper {

    fun map(invite: CallInvite): CallInvitation =
        ParcelableCallInvitation(
            callId = invite.customParameters[CALL_UUID] ?: invite.callSid,
            from = invite.from.orEmpty(),
            to = invite.to.orEmpty(),
            externalCallerNumber = invite.from.orEmpty(),
            twilioSid = invite.callSid,
            telecomInvite = Bundle().apply { putParcelable("telecom_invite_key", invite) },
        )

    fun parseCallInvite(payload: Map<String, String>, invite: CallInvite): CallInvitation =
        (map(invite) as ParcelableCallInvitation).copy(callId = getDataValue(payload).ifEmpty { invite.callSid })

    /**
     * The call id a push carries, or an empty string when it has none.
     */
    fun getDataValue(data: Map<String, String>): String = data[CALL_UUID].orEmpty()

    private companion object {
        const val CALL_UUID = "call_uuid"
    }
}

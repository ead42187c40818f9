package unnamed

import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.reference.LineId

/**
 * What the in-call screen was opened for: an inbound call (call and invitation), a call to a
 * teammate, or a call to a phone number on a line; shouldInitiateCall when the number is to be
 * dialled from here.
 */
data class InCallArguments(
    val call: Call? = null,
    val invitation: ParcelableCallInvitation? = null,
    val teammateId: String? = null,
    val contactPhoneNumber: String? = null,
    val lineId: LineId? = null,
    val callbackNotificationId: Int? = null,
    val autoAcceptCall: Boolean = false,
    val shouldInitiateCall: Boolean = false,
)

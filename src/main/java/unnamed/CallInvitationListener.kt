/*
 * Callback pair for an incoming call invitation; acceptance also carries the ParcelableCall.
 */
package unnamed

import com.garrotia.core.android.call.models.ParcelableCall

interface CallInvitationListener {
    fun onIncomingCallAccepted(
        callInvitation: CallInvitation,
        parcelableCall: ParcelableCall
    )

    fun onIncomingCallDeclined(callInvitation: CallInvitation)
}

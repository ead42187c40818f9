/*
 * Turns an incoming call invitation into navigation to the in-call screen, with the call accepted.
 */
package unnamed

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.navigation.IRouter

/**
 * Navigator for Inbound Call.
 */
internal class InboundCallNavigator(
    private val router: IRouter,
    private val mapper: Mapper<Call4, ParcelableCall>
) : InvitationListener {

    override fun onCallInvitation(callInvitation: CallInvitation, call: Call4) {
        // The invitation is cast to ParcelableCallInvitation, so any other implementation throws
        // ClassCastException here. The call is mapped to its parcelable form.
        val params = mapOf(
            "EXTRA_INBOUND_CALL_METADATA" to mapper.map(call),
            "EXTRA_INBOUND_CALL_INVITATION" to (callInvitation as ParcelableCallInvitation),
            "accept_call" to true
        )
        router.navigateTo("/in-call", params, flags = 9)
    }
}

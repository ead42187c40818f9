package unnamed

import com.garrotia.entity.CallDirection

/** The other party's number of a live call: the callee of an outbound call, otherwise the caller. */
fun getRemoteParty(call: Call): String? = if (call.callDirection == CallDirection.OUTBOUND) call.to else call.from

package unnamed

import kotlinx.coroutines.g

internal interface CallHangUpHandler {
    /**
     * callInvitation defaults to null, so callers may omit it.
     */
    fun hangUpCall(callInvitation: CallInvitation?  = null): g
}

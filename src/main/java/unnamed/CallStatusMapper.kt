package unnamed

class CallStatusMapper : CallStatusNameMapper {

    companion object {
        const val CONNECTED = "CONNECTED"
        const val ACCEPTED = "ACCEPTED"
        const val HANGUP = "HANGUP"
        const val RINGING = "RINGING"
        const val RINGING_TIMEOUT = "RINGING_TIMEOUT"
        const val RECONNECTING = "RECONNECTING"
        const val CANCELED = "CANCELED"
        const val DECLINED = "DECLINED"
        const val FAILED = "FAILED"
        const val CONNECTING = "CONNECTING"
        const val TRANSFERRING = "TRANSFERRING"
        const val DISCONNECTED = "DISCONNECTED"
    }

    /**
     * Unknown names fall back to Error, the same as FAILED. Error and Failure come back with null
     * details.
     */
    override fun parse(callStatus: String): CallStatus {
        return when (callStatus) {
            RINGING -> CallStatus.Ringing
            CONNECTED -> CallStatus.Connected
            ACCEPTED -> CallStatus.Accepted
            DECLINED -> CallStatus.Declined
            DISCONNECTED -> CallStatus.Disconnected
            TRANSFERRING -> CallStatus.Transferring
            // FAILED maps to Error and CANCELED maps to Failure. toName reverses exactly this
            // pairing.
            FAILED -> CallStatus.Error(null, null)
            CANCELED -> CallStatus.Failure(null, null)
            RINGING_TIMEOUT -> CallStatus.RingingTimeout
            RECONNECTING -> CallStatus.Reconnecting
            CONNECTING -> CallStatus.Connecting
            HANGUP -> CallStatus.Hangup
            else -> CallStatus.Error(null, null)
        }
    }

    /**
     * The when has no else, so adding a CallStatus subtype fails to compile until a branch is
     * added here. Any name parsed from an unknown string comes back as FAILED.
     */
    override fun toName(callStatus: CallStatus): String {
        return when (callStatus) {
            is CallStatus.Ringing -> RINGING
            is CallStatus.Accepted -> ACCEPTED
            is CallStatus.Connected -> CONNECTED
            is CallStatus.Declined -> DECLINED
            is CallStatus.Disconnected -> DISCONNECTED
            is CallStatus.Transferring -> TRANSFERRING
            is CallStatus.Error -> FAILED
            is CallStatus.Failure -> CANCELED
            is CallStatus.RingingTimeout -> RINGING_TIMEOUT
            is CallStatus.Reconnecting -> RECONNECTING
            is CallStatus.Connecting -> CONNECTING
            is CallStatus.Hangup -> HANGUP
        }
    }
}

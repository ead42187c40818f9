/*
 * Translates between call-status strings and CallEventType values in both directions, using the
 * companion constants as the names. For every known name the two methods are inverses; for
 * example, toName(parse("RINGING")) gives back "RINGING".
 */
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
     * Matching is exact and case-sensitive, so "ringing" or a name with extra spaces falls to the
     * else branch and gives Error(null, null), the same value that FAILED gives.
     */
    override fun parse(callStatus: String): CallEventType {
        return when (callStatus) {
            RINGING -> CallEventType.Ringing
            CONNECTED -> CallEventType.Connected
            ACCEPTED -> CallEventType.Accepted
            DECLINED -> CallEventType.Declined
            DISCONNECTED -> CallEventType.Disconnected
            TRANSFERRING -> CallEventType.Transferring
            // FAILED maps to Error and CANCELED to Failure, both with null arguments, and toName
            // reverses these pairings, so each name survives the round trip.
            FAILED -> CallEventType.Error(null, null)
            CANCELED -> CallEventType.Failure(null, null)
            RINGING_TIMEOUT -> CallEventType.RingingTimeout
            RECONNECTING -> CallEventType.Reconnecting
            CONNECTING -> CallEventType.Connecting
            HANGUP -> CallEventType.Hangup
            else -> CallEventType.Error(null, null)
        }
    }

    /**
     * The when has no else, so adding a CallEventType subtype fails to compile until a branch is
     * added here. Any name parsed from an unknown string comes back as FAILED.
     */
    override fun toName(callStatus: CallEventType): String {
        // Only the subtype chooses the name, so any arguments carried by Error or Failure are
        // dropped.
        return when (callStatus) {
            is CallEventType.Ringing -> RINGING
            is CallEventType.Accepted -> ACCEPTED
            is CallEventType.Connected -> CONNECTED
            is CallEventType.Declined -> DECLINED
            is CallEventType.Disconnected -> DISCONNECTED
            is CallEventType.Transferring -> TRANSFERRING
            is CallEventType.Error -> FAILED
            is CallEventType.Failure -> CANCELED
            is CallEventType.RingingTimeout -> RINGING_TIMEOUT
            is CallEventType.Reconnecting -> RECONNECTING
            is CallEventType.Connecting -> CONNECTING
            is CallEventType.Hangup -> HANGUP
        }
    }
}

package unnamed

import com.garrotia.entity.history.CallType

/**
 * Shares the link of a call's recording or voicemail.
 */
interface PlayerHost {
    suspend fun getPlayerShareLink(callId: Long, callType: CallType)
}

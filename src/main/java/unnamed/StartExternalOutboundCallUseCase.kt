package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.incall.incallfragment.StartOutboundCallResult

/**
 * Calls an external phone number: initiateExternalOutboundCall places the call on the line,
 * startExternalOutboundCall starts the in-call flow for it (with the callback notification id
 * when the call comes from a missed-call notification).
 */
interface StartExternalOutboundCallUseCase {
    suspend fun initiateExternalOutboundCall(phoneNumber: String, lineId: Int)
    suspend fun startExternalOutboundCall(
        formattedPhoneNumber: String,
        lineId: LineId?,
        callbackNotificationId: Int?,
    ): StartOutboundCallResult
}

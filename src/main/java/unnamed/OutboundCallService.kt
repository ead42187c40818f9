/*
 * Suspending entry point that starts an outbound call to a teammate id and reports a
 * StartOutboundCallResult.
 */
package unnamed

import com.garrotia.incall.incallfragment.StartOutboundCallResult

interface OutboundCallService {
    suspend fun startOutboundCall(teammateId: String): StartOutboundCallResult
}

/*
 * Declares an outbound call to a teammate by id, with its start result.
 */
package unnamed

import com.garrotia.incall.incallfragment.StartOutboundCallResult

/**
 * Calls a teammate.
 */
interface StartInternalOutboundCallUseCase {
    suspend fun startInternalOutboundCall(teammateId: String): StartOutboundCallResult
}

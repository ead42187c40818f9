/*
 * Times an "inbound_call" performance trace: removeCall starts a new trace tagged with the call
 * id, and the next updateCallState records the state, then stops and clears it. Calling
 * updateCallState with no trace running does nothing.
 */
package unnamed

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance

class InboundCallTracer : CallStateListener2 {
    private var trace: Trace? = null

    override suspend fun updateCallState(callState: CallEventType) {
        trace?.putAttribute("call_state", callState.toString())
        trace?.stop()
        trace = null
    }

    override suspend fun removeCall(callId: String) {
        trace = Firebase.performance.newTrace("inbound_call").also { it.start() }
        trace?.putAttribute("call_id", callId)
    }

    companion object
}

/*
 * Exposes call session state as a flow, changed through transform functions.
 */
package unnamed

interface CallStateStore2 {

    val state: EventFlow<CallSession>

    suspend fun updateState(update: (CallSession) -> CallSession)

    suspend fun hangUp(call: Call4?)

    fun snapshot(): CallSession

}

package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the [CallSession] of the call in progress; updates are applied one at a time.
 */
interface CallSessionStore {
    suspend fun updateSession(update: (CallSession) -> CallSession)
    suspend fun setCall(call: Call?)
    fun snapshot(): CallSession?
    fun getState(): MutableSharedFlow<CallSession?>
}

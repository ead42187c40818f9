package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the call session (CallSessionDataSource): set by the call, updated by the call screens and services.
 */
interface CallSessionStore {
    suspend fun updateSession(update: (CallSession) -> CallSession)

    suspend fun setCall(call: Call?)

    fun snapshot(): CallSession?

    fun getState(): MutableSharedFlow<CallSession?>
}

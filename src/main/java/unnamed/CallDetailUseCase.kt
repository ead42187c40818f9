package unnamed

import kotlinx.coroutines.flow.Flow

/** The call of the call detail screen, each of its states as an event for the screen. */
interface CallDetailUseCase {
    fun getCallInfo(callId: Long, fromScreen: String): Flow<CallDetailEvent>
}

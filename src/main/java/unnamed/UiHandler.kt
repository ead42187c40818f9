package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Holds the in-call screen state (InCallStateManager): read it, follow it, set it first, change it.
 */
interface UiHandler {
    fun getCurrentState(): InCallState?

    fun getStateFlow(): Flow<InCallState?>

    fun initInCallState(state: InCallState)

    fun updateState(update: (InCallState?) -> InCallState?)

    /** The contact lookups of the call were cancelled: the state is dropped. */
    fun onCancelled()
}

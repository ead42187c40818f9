package unnamed

import com.garrotia.callstate.CallStateInteractor

/** Hands each state of the current call from the call store to the call-state interactor. */
class StateInteractorAdapter(
    private val callStateInteractor: CallStateInteractor,
) : CallController<Call> {
    override suspend fun update(value: Call?) {
        callStateInteractor.onCallUpdated(value)
    }
}

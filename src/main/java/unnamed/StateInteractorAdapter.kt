package unnamed

/** Hands each state of the current call from the call store to the call session, which the call screens observe. */
class StateInteractorAdapter(
    private val callSessionStore: CallSessionStore,
) : CallController<Call> {
    override suspend fun update(value: Call?) {
        callSessionStore.setCall(value)
    }
}

/*
 * Exposes the store's state stream; each flow read calls state() anew.
 */
package unnamed

class CallSessionStateSource(
    private val callSessionStore: CallStateStore
) : FlowProvider {
    override val flow: StateStream<CallSession>
        get() = callSessionStore.state()
}

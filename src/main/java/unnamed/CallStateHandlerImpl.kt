/*
 * Forwards each call event it is given to the data source's updateCallState.
 */
package unnamed

class CallStateHandlerImpl internal constructor(
    private val dataSource: CallStateListener2
) : CallStateHandler {

    override suspend fun handle(callState: CallEventType) {
        dataSource.updateCallState(callState)
    }
}

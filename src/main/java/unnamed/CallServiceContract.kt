package unnamed

/**
 * The voice call service that the call handler service drives: start, accept, control and end a call.
 */
interface CallServiceContract {
    fun onServiceTerminated()
    suspend fun acceptIncomingCall(callInvitation: CallInvitation)
    suspend fun startInternalOutboundCall(callAuthToken: String, callerId: String, teammateId: String)
    suspend fun startExternalOutboundCall(callAuthToken: String, callerId: String, phoneNumber: String)
    fun mute()
    fun unmute()
    fun sendDigit(number: String)
    fun hasActiveCall(): Boolean
    suspend fun initCallProviderSettings()
    suspend fun hangUpCall()
}

package unnamed

interface CallService {

    suspend fun acceptInvitation(callInvitation: CallInvitation?)

    suspend fun refreshCallToken()

    /**
     * Starts a phone call with a teammate.
     *
     * @param callAuthToken Call auth token
     * @param callerId callerId to use
     * @param teammateId Teammate ID to call
     */
    suspend fun startTeammateCall(callAuthToken: String, callerId: String, teammateId: String)

    /**
     * Starts a phone call with a number.
     *
     * @param callAuthToken Call auth token
     * @param callerId      Number to call from
     * @param phoneNumber   Number to call
     */
    suspend fun startPhoneCall(callAuthToken: String, callerId: String, phoneNumber: String)

    /**
     * End ongoing call.
     */
    fun endCall()

    /**
     * Starts the task removal detector service, optionally for the given invitation.
     *
     * @param callInvitation Current call invitation
     */
    fun declineInvitation(callInvitation: CallInvitation?)

    fun startTaskRemovalDetector()

    /**
     * Dials the given number.
     *
     * @param number Number to dial
     */
    fun dialNumber(number: String)
    fun unRegisterPushToken(callAuthToken: String, pushToken: String)
    suspend fun registerNewCallAuthToken(user: User?, callAuthToken: String)
    /**
     * The user may be null; it is passed on to the monitoring events as is.
     */
    fun registerPushToken(user: User?, callAuthToken: String, pushToken: String)
    /**
     * The participant comes back wrapped in ApiResult.
     */
    suspend fun getCurrentUserInParticipant(userId: Int, call: Call): Outcome<Participant>
    fun showInvitation(callInvitation: CallInvitation)
    suspend fun rejectInvitation(callInvitation: CallInvitation?)
    fun cancelCallNotification()
}

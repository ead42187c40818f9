package unnamed

interface CallService {

    suspend fun acceptInvitation(callInvitation: CallInvitation)

    suspend fun refreshCallToken()

    /**
     * Starts a phone call with a teammate.
     *
     * @param callAuthToken Call auth token
     * @param callerId callerId to use
     * @param teammateId Teammate ID to call
     */
    suspend fun startTeammateCall(callAuthToken: String?, callerId: String, teammateId: String)

    /**
     * Starts a phone call with a number.
     *
     * @param callAuthToken Call auth token
     * @param callerId      Number to call from
     * @param phoneNumber   Number to call
     */
    suspend fun startPhoneCall(callAuthToken: String?, callerId: String, phoneNumber: String)

    /**
     * End ongoing call.
     */
    fun endCall()

    /**
     * Starts the task removal detector service, optionally for the given invitation.
     *
     * @param callInvitation Current call invitation
     */
    fun startTaskRemovalDetectorService(callInvitation: CallInvitation? = null)

    fun startTaskRemovalDetector()

    /**
     * Dials the given number.
     *
     * @param number Number to dial
     */
    fun dialNumber(number: String?)
    /**
     * Both tokens may be null here, while joinCallWithPush requires both to be non-null.
     */
    fun registerPushToken(callAuthToken: String?, pushToken: String?)
    /**
     * The token must be non-null here, while startTeammateCall and startPhoneCall accept null.
     */
    suspend fun joinAsUser(user: User?, callAuthToken: String)
    fun joinCallWithPush(user: User, callAuthToken: String, pushToken: String)
    /**
     * The participant comes back wrapped in ApiResult.
     */
    suspend fun fetchCallSession(userId: Int, call: Call): ApiResult<Participant>
    fun showInvitation(callInvitation: CallInvitation)
    suspend fun rejectInvitation(callInvitation: CallInvitation)
    fun cancelCallNotification()
}

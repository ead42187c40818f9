package unnamed

/**
 * Hands calls over to the telecom stack.
 */
interface TelecomCallHandler2 {
    /**
     * Push a phone number to be dialed with the telecom stack.
     */
    suspend fun dialPhoneNumber(phoneNumber: String)

    /**
     * @param callInvitation the received [CallInvitation].
     * @param call the [Call4] belonging to the invitation.
     * @param onTelecomStackNotAvailable A function to execute when the telecom stack is not available.
     */
    suspend fun handleCallInvitation(
        callInvitation: CallInvitation,
        call: Call4,
        onTelecomStackNotAvailable: suspend () -> Unit,
    )
}

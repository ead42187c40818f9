package unnamed

/**
 * An internal component that handles calls using the Android Telecom stack.
 */
interface TelecomCallHandler {
    /**
     * Handle a phone call using the Android Telecom stack.
     */
    suspend fun handleTelecomCall(
        callInvitation: CallInvitation,
        call: Call,
        onTelecomStackNotAvailable: suspend () -> Unit
    )

    /**
     * Dial a phone number.
     */
    suspend fun dialPhoneNumber(phoneNumber: String)

    /** The name the in-call navigator and the conversation start give [dialPhoneNumber]. */
    suspend fun startCall(address: String) = dialPhoneNumber(address)
}

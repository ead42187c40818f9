package unnamed

/**
 * Shows a ringing call: the in-call screen ([onView]) or the ringing notification ([onNotification]
 * with the number, the contact found and whether the notification persists).
 */
interface CallRingingUiUseCase {
    suspend fun dispatchCallRingingUi(
        user: CurrentUser,
        callInvitation: CallInvitation,
        call: Call,
        onView: suspend () -> Unit,
        onNotification: suspend (String, ContactInfo?, Boolean) -> Unit,
    )
}

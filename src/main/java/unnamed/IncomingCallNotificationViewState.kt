/*
 * Groups display strings, an optional picture URL, the invitation and the call into one view
 * state.
 */
package unnamed

data class IncomingCallNotificationViewState(
    val interlocutorName: String,
    val content: String,
    val initials: String,
    val pictureUrl: String?,
    val callInvitation: CallInvitation,
    val call: Call,
)

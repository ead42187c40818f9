/*
 * Builds an incoming-call notification view state from caller details, invitation and call.
 */
package unnamed

fun interface ParticipantFactory {

    fun createParticipant(
        participantDisplayName: String,
        initials: String?,
        pictureUrl: String?,
        callInvitation: CallInvitation,
        call: Call
    ): IncomingCallNotificationViewState
}

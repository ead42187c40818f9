package unnamed

/**
 * The incoming-call notification's view state of a caller: the number the call comes from is the
 * notification's text, and missing initials leave the default avatar.
 */
class IncomingCallViewStateMapper : ParticipantFactory {

    override fun createParticipant(
        participantDisplayName: String,
        initials: String?,
        pictureUrl: String?,
        callInvitation: CallInvitation,
        call: Call
    ): IncomingCallNotificationViewState = IncomingCallNotificationViewState(
        interlocutorName = participantDisplayName,
        content = call.from.orEmpty(),
        initials = initials.orEmpty(),
        pictureUrl = pictureUrl,
        callInvitation = callInvitation,
        call = call,
    )
}

package unnamed

import android.content.Context
import com.garrotia.R

/**
 * Builds the incoming call notification's view state: the caller's name over the incoming call
 * status, with initials (blank when there are none) for an avatar without a picture.
 */
class IncomingCallNotificationMapper(
    private val context: Context,
) : ParticipantFactory {
    override fun createParticipant(
        participantDisplayName: String,
        initials: String?,
        pictureUrl: String?,
        callInvitation: CallInvitation,
        call: Call,
    ): IncomingCallNotificationViewState = IncomingCallNotificationViewState(
        interlocutorName = participantDisplayName,
        content = context.getString(R.string.incoming_call_status),
        initials = initials.orEmpty(),
        pictureUrl = pictureUrl,
        callInvitation = callInvitation,
        call = call,
    )
}

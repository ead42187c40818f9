/*
 * Turns the contact lookup for a call into the ongoing-call notification's view state and hands it
 * to the view.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * The ongoing-call notification names the contact when one was found, else the number.
 */
class OngoingCallNotificationPresenter(private val view: CallNotificationDisplay) : OngoingCallPresenter {
    override suspend fun showContact(
        call: Call,
        phoneNumber: String,
        contactResponse: ContactInfo?,
        isMuted: Boolean,
        outputAudio: AudioOutput,
    ) {
        // A null contact, a null name or a blank name falls back to the number, so a name of only
        // spaces shows the number as the title.
        val name = contactResponse?.name?.takeIf { it.isNotBlank() } ?: phoneNumber
        // content is always the number; with no contact, initials are empty and the picture URL is
        // null.
        view.displayOngoingCallNotificationWithIcon(
            OngoingCallNotificationViewState(
                interlocutorName = name,
                content = phoneNumber,
                initials = contactResponse?.initials.orEmpty(),
                pictureUrl = contactResponse?.avatar,
                isMuted = isMuted,
                audioOutput = outputAudio,
                phoneNumber = phoneNumber,
            )
        )
    }
}

package unnamed

import com.garrotia.entity.HoldStatus
import com.garrotia.entity.audio.AudioOutput

/**
 * What the in-call interactor shows through its presenter (InCallPresenter): the call
 * notifications, the contact, the hold status and the conference on the call screen.
 */
interface HoldController {
    fun displayBarOnlyIncomingCallNotification(
        defaultPhoneNumber: String,
        people: ContactInfo?,
        callInvitation: CallInvitation,
        call: Call4,
        isConference: Boolean,
    )

    fun dispatchCallTermination()

    suspend fun updateOngoingCall(
        call: Call4,
        defaultPhoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    )

    suspend fun refreshOrDisplayOngoingCall(
        call: Call4,
        defaultPhoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    )

    suspend fun displayContact(call: Call4, defaultPhoneNumber: String, people: ContactInfo?)

    fun openAudioOutput()

    suspend fun displayConferenceCall(numberOfParticipants: Int)

    suspend fun displayHoldCallStatus(holdStatus: HoldStatus)

    fun addContactToRecents(contact: Contact)
}

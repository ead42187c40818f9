package unnamed

import com.garrotia.core.extensions.ensurePlusPrefix

class PhoneNumberRemoteMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
) : RemoteContactMapper<RemotePusherCallActor> {

    override fun toContact(remote: RemotePusherCallActor): CallActor {
        val number = phoneNumberGateway.formatInternational(remote.number)
        // Anonymous callers use the marker as both names; the number is still formatted.
        return if (remote.callerName == ANONYMOUS) {
            CallActor(
                uiName = ANONYMOUS,
                firstName = ANONYMOUS,
                lastName = null,
                userId = remote.userId,
                uiNumber = number,
            )
        } else {
            // Otherwise uiName is the unformatted number and firstName is the E.164 form with a
            // leading plus ensured.
            CallActor(
                uiName = remote.number,
                firstName = phoneNumberGateway.formatForDialing(number.ensurePlusPrefix(), null),
                lastName = null,
                userId = remote.userId,
                uiNumber = number,
            )
        }
    }

    companion object {
        private const val ANONYMOUS = "anonymous"
    }
}

package unnamed

import com.garrotia.core.extensions.ensurePlusPrefix

class PhoneNumberRemoteMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
) : RemoteContactMapper<RemotePusherCallActor> {

    override fun toContact(remote: RemotePusherCallActor): CallActor {
        val number = phoneNumberGateway.formatInternational(remote.getNumber()!!)
        // Anonymous callers use the marker as both number and name; the number is still formatted.
        return if (remote.getCallerName() == ANONYMOUS) {
            CallActor(
                phoneNumber = ANONYMOUS,
                displayName = ANONYMOUS,
                contactInfo = null,
                contactId = remote.getUserId(),
                fallbackNumber = number,
            )
        } else {
            // Otherwise phoneNumber is the unformatted number and displayName is the E.164 form with a
            // leading plus ensured.
            CallActor(
                phoneNumber = remote.getNumber(),
                displayName = phoneNumberGateway.formatForDialing(number.ensurePlusPrefix(), null),
                contactInfo = null,
                contactId = remote.getUserId(),
                fallbackNumber = number,
            )
        }
    }

    companion object {
        private const val ANONYMOUS = "anonymous"
    }
}

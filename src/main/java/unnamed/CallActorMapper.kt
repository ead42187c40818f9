/*
 * Turns a remote call participant into a CallActor. The number is always formatted internationally
 * and, for callers who are not anonymous, also converted to E.164 after a leading plus is ensured.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteCallActor
import com.garrotia.core.extensions.ensurePlusPrefix

class CallActorMapper(private val phoneNumberGateway: PhoneNumberUtils) : ActorMapper {
    override fun map(remote: RemoteCallActor): CallActor {
        val phoneNumber = phoneNumberGateway.formatInternational(remote.number)
        // Anonymous callers get the literal anonymous in both leading fields, in place of the raw
        // number and the E.164 form.
        return if (remote.callerName == ANONYMOUS) {
            CallActor(
                ANONYMOUS,
                ANONYMOUS,
                null,
                remote.userId,
                phoneNumber,
            )
        } else {
            val formatted = phoneNumberGateway.toE164(phoneNumber.ensurePlusPrefix(), "")

            CallActor(
                remote.number,
                formatted,
                null,
                remote.userId,
                phoneNumber,
            )
        }
    }

    companion object {
        private const val ANONYMOUS = "anonymous"
    }
}

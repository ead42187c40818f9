package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteCallActor
import com.garrotia.api.rest.call.listing.model.RemoteViaLine
import com.garrotia.entity.reference.LineId

/** The numbers of a listed call: its caller and callee, and the line it came through. */
class CallNumberMapper {
    fun mapActor(remote: RemoteCallActor): CallActor = CallActor(
        phoneNumber = remote.number,
        displayName = remote.name ?: remote.callerName,
        contactInfo = null,
        contactId = null,
        fallbackNumber = remote.number,
    )

    fun mapLine(remote: RemoteViaLine): ViaLine = ViaLine(id = LineId(remote.id), number = remote.number, name = remote.name)
}

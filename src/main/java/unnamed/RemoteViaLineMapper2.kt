/*
 * Converts a remote via-line into the domain ViaLine, wrapping the raw id in LineId and copying
 * number and name as they are.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteViaLine
import com.garrotia.entity.reference.LineId

class RemoteViaLineMapper2 : RemoteViaLineMapper {
    override fun map(remote: RemoteViaLine): ViaLine {
        return ViaLine(
            id = LineId(remote.id),
            number = remote.number,
            name = remote.name
        )
    }
}

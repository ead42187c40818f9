package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteTransfer
import com.garrotia.entity.history.TransferType

/**
 * The transfer of a listed call: a transfer to a teammate wins over one to an outside number, and
 * only the first of either list counts.
 */
class CallTeamMapper {
    fun map(remote: RemoteTransfer?): CallTransfer? {
        val internal = remote?.internals.orEmpty().firstOrNull()
        val external = remote?.externals.orEmpty().firstOrNull()
        return when {
            internal != null -> CallTransfer(teammateId = internal.id.toString(), transferType = TransferType.INTERNAL)
            external != null -> CallTransfer(phoneNumber = external.destination, transferType = TransferType.EXTERNAL)
            else -> null
        }
    }
}

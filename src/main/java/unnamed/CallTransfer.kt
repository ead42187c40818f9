/*
 * Holds a call transfer target: nullable teammate fields or a phone number, with the transfer type
 * defaulting to UNKNOWN.
 */
package unnamed

import com.garrotia.entity.history.TransferType

data class CallTransfer(
    var teammateId: String? = null,
    var teammateName: String? = null,
    var phoneNumber: String? = null,
    val transferType: TransferType = TransferType.UNKNOWN
)

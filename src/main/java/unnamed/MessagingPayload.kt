/*
 * Immutable ContactEditionPayload carrying a phone number, its line and its messaging capability.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class MessagingPayload(val phoneNumber: String, val lineId: LineId, val isMessagingCapable: Boolean) : ContactEditionPayload

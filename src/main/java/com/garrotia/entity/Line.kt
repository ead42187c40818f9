/*
 * Holds one phone line's identity, country, recording and tagging switches and messaging setup,
 * and derives from these which message channels the line offers.
 */
package com.garrotia.entity

import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import java.io.Serializable

data class Line(
    val id: LineId,
    val uuid: String,
    val name: String,
    val phoneNumber: String,
    val displayPhoneNumber: String,
    val countryIso: String,
    val countryName: String,
    val isMandatoryTaggingActivated: Boolean = false,
    val isInboundRecordingActivated: Boolean = false,
    val isOutboundRecordingActivated: Boolean = false,
    val shouldAllowInboundRecordingActions: Boolean = false,
    val shouldAllowOutboundRecordingActions: Boolean = false,
    val isActive: Boolean,
    val isIvr: Boolean = false,
    val messagingCapabilities: MessagingCapabilities = MessagingCapabilities(),
    val mmsConfiguration: MmsConfiguration? = null,
    val whatsAppConfiguration: WhatsappConfiguration? = null,
    val wabaId: String? = null
) : Serializable {

    /**
     * MMS needs both the capability flag and an MMS configuration, so an MMS-capable line without
     * a configuration reports false.
     */
    val isMmsAvailable = messagingCapabilities.isMmsCapable && mmsConfiguration != null
    val isSmsAvailable = messagingCapabilities.isSmsCapable
    val isWhatsAppAvailable = whatsAppConfiguration != null

    /**
     * True if any channel is available. For example, SMS off, no MMS configuration and WhatsApp
     * configured gives true. These values are computed once at construction, and copy() recomputes
     * them.
     */
    val isMessagingCapable = isSmsAvailable || isMmsAvailable || isWhatsAppAvailable
}

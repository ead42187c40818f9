/*
 * Immutable value record for one phone line: its identifiers, numbers, country, recording and
 * tagging switches, messaging capabilities and optional MMS and WhatsApp settings. As a data class
 * it gets structural equality, copy and destructuring over all eighteen properties.
 */
package unnamed

import com.garrotia.entity.reference.LineId

/**
 * Only the two configuration properties are nullable, so a line may carry neither; every other
 * property must be supplied on construction.
 */
data class CacheLine(
    val id: LineId,
    val uuid: String,
    val name: String,
    val phoneNumber: String,
    val displayPhoneNumber: String,
    val countryIso: String,
    val isMandatoryTaggingActivated: Boolean,
    val isInboundRecordingActivated: Boolean,
    val isOutboundRecordingActivated: Boolean,
    val shouldAllowInboundRecordingActions: Boolean,
    val shouldAllowOutboundRecordingActions: Boolean,
    val isActive: Boolean,
    val isIvr: Boolean,
    val isSmsEnabled: Boolean,
    val isMmsEnabled: Boolean,
    val isCurrent: Boolean,
    val mmsConfiguration: MmsConfiguration?,
    val whatsAppConfiguration: WhatsAppConfiguration?
)

/*
 * Extension helpers that read a Call's direction, parties, tags and optional fields to answer
 * yes-or-no questions about it.
 */
package unnamed

import com.garrotia.entity.history.CallDirection

/**
 * Any direction other than OUTBOUND yields the caller.
 */
fun Call.getRemoteParty(): CallActor = if (direction == CallDirection.OUTBOUND) callee else caller

fun Call.hasAnonymousPartner(): Boolean {
    val isOutboundAnonymous = direction == CallDirection.OUTBOUND && callee.phoneNumber.isBlankOrAnonymous()
    val isInboundAnonymous = direction == CallDirection.INBOUND && caller.phoneNumber.isBlankOrAnonymous()
    return isOutboundAnonymous || isInboundAnonymous
}

/**
 * Only the exact lowercase "anonymous" matches, so "Anonymous" does not.
 */
private fun String.isBlankOrAnonymous(): Boolean {
    return isBlank() || this == "anonymous"
}

fun Call.hasAssociatedId(): Boolean {
    return associatedId != null
}

fun Call.hasCollectionItems(): Boolean {
    return collectionItems?.isNotEmpty() == true
}

fun Call.isVoicemailDrop() =
    voicemailDrop != null || tags?.containsName("voicemail_drop") == true

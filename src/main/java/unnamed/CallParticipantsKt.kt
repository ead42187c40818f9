package unnamed

import com.garrotia.core.extensions.removeNonWordChars
import com.garrotia.entity.CallDirection
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType

/**
 * Vérifie si deux paires de numéros correspondent (from/to).
 * Extrait les chiffres pour une comparaison robuste.
 */
private fun matchesCallNumbers(
    callFrom: String?,
    callTo: String?,
    otherParticipant: Participant
): Boolean {
    // Keeps digits only, so "+33 6 12" and "33612" compare equal. A null callFrom or callTo never
    // matches, because the stripped participant numbers are never null.
    val regex = Regex("[^0-9]")
    val p1 = otherParticipant.from.replace(regex, "")
    val c1 = callFrom?.replace(regex, "")
    val p2 = otherParticipant.to.replace(regex, "")
    val c2 = callTo?.replace(regex, "")
    return p1 == c1 && p2 == c2
}

/**
 * Trouve le participant qui est la cible du transfert selon le type de transfert.
 */
internal fun Call.findTransferTarget(userId: Int): Participant? {
    // With exactly two participants, the target is the one whose userId differs from ours; userId
    // is a String, hence toString(). With more participants the first match wins.
    return participants.find { p ->
        if (participants.size == 2) {
            // Cas simple : deux participants, l'autre n'est pas nous
            p.userId != userId.toString()
        } else {
            when {
                // This branch also runs when transfer is null, because null differs from
                // WARM_TRANSFER.
                transfer?.type != TransferType.WARM_TRANSFER -> {
                    // Hors warm transfer : on compare les numéros from/to de l'appel
                    matchesCallNumbers(this.from, this.to, p)
                }
                // Warm transfer entrant : un autre participant, propriétaire ou actif
                callDirection == CallDirection.INBOUND ->
                    p.userId != userId.toString() && (p.isOwner || p.isActive)
                // Warm transfer sortant : un autre participant actif
                else -> p.userId != userId.toString() && p.isActive
            }
        }
    }
}

/**
 * Identifie le nom du correspondant selon le contexte (sortant, transfert, conférence).
 */
internal fun Call.getCounterpartName(): String? {
    // Branch order matters: an outbound call is matched by digits before any transfer rule is
    // tried. Returns the matching participant's callId, or null when none matches.
    return when {
        callDirection == CallDirection.OUTBOUND ->
            participants.firstOrNull { matchesCallNumbers(from, to, it) }?.callId
        
        transfer?.type == TransferType.COLD_TRANSFER ->
            participants.firstOrNull { it.from == from && it.to == to }?.callId
        
        // Warm transfer expects from and to swapped relative to the call, while cold transfer
        // compares them unchanged as raw strings.
        transfer?.type == TransferType.WARM_TRANSFER ->
            participants.firstOrNull { it.from == to && it.to == from }?.callId
        
        isConference ->
            participants.find { p -> p.contactNumber == from && (p.from == to || p.to == to) }?.callId
        
        else -> communicationId
    }
}

/**
 * Trouve un participant mis en attente (Held) dans un contexte de Warm Transfer.
 */
internal fun Call.findHeldParticipant(currentUserId: Int): Participant? {
    // The transfer check does not depend on the participant, so outside a warm transfer this
    // always returns null.
    return participants.find {
        transfer?.type == TransferType.WARM_TRANSFER && 
        it.userId != currentUserId.toString() && 
        it.holdStatus == HoldStatus.HELD && 
        !it.isActive
    }
}

/**
 * Trouve l'instance spécifique (mobile/web) d'un participant.
 */
internal fun Call.findParticipantByInstance(userId: Int, instanceId: String): Participant? {
    // The key is ":<userId>_android_" followed by at most ten characters of instanceId after
    // removeNonWordChars. It may appear in either from or to.
    return participants.find { p ->
        val instanceKey = ":${userId}_android_${instanceId.removeNonWordChars().take(10)}"
        p.from.contains(instanceKey) || p.to.contains(instanceKey)
    }
}

/**
 * Trouve le participant correspondant à un utilisateur spécifique.
 */
internal fun Call.findParticipantByUser(userId: Int): Participant? {
    return participants.find { p -> p.userId == userId.toString() }
}

/**
 * Indique si l'appel est dans l'un des états Ringing, Connecting, Connected, Accepted ou Transferring.
 */
val Call.isTerminatedState: Boolean get() = 
    callStatus == CallEventType.Ringing ||
            callStatus == CallEventType.Connecting ||
            callStatus == CallEventType.Connected ||
            callStatus == CallEventType.Accepted ||
            callStatus == CallEventType.Transferring

/**
 * Détermine si l'appelant est anonyme.
 */
val Call.isAnonymousCaller: Boolean get() = 
    from.equals("Anonymous", ignoreCase = true) || from == null

/**
 * Détermine si l'entrée historique doit être traitée comme un appel manqué.
 */
val Call.isMissingCall: Boolean get() = callStatus == CallEventType.Connected

/**
 * Indique si l'appel provient d'une source externe.
 */
val Call.doExternalCall: Boolean get() = callSource == Source.EXTERNAL

val Call.isInboundCall: Boolean get() = callDirection == CallDirection.INBOUND

/**
 * État où le téléphone sonne.
 */
val Call.isRingingState: Boolean get() = callStatus == CallEventType.Ringing

/**
 * Vérifie la validité d'un transfert à chaud (Warm Transfer).
 */
internal fun Call.callWithTransfer(): Boolean {
    val hasWarmTransfer = transfer?.type == TransferType.WARM_TRANSFER
    val hasOnly2Participants = participants.size == 2
    
    // Without a warm transfer, or with only two participants, the call counts as valid with no
    // further checks.
    if (!hasWarmTransfer || hasOnly2Participants) return true

    // On an inbound call our participant is the owner. On an outbound call it is the one whose
    // digits match the call's from and to.
    val ourParticipant = participants.find {
        if (callDirection == CallDirection.INBOUND) {
            it.isOwner
        } else {
            matchesCallNumbers(from, to, it)
        }
    }

    // True if our participant is active or owner, and false when none was found.
    return if (ourParticipant?.isActive == true) true else ourParticipant?.isOwner ?: false
}

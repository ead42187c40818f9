/*
 * Turns one call into the localized strings shown on a call card and into a CallTypeDirection
 * category. Every text method fills a resource string through the injected context. The name
 * placed in that string comes from computeName, with the localized anonymous string as the
 * fallback. getCallTypeDirection reads direction, participants, callback flag, transfer and type,
 * and picks the first matching category. The methods share no state apart from the context, so
 * they can be called in any order.
 */
package com.garrotia.core.android.viewstatemapper

import android.content.Context
import com.garrotia.core.extensions.computeName
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallType
import com.garrotia.entity.history.MissedReason
import unnamed.Call3 as Call
import unnamed.ResourceIds
import unnamed.isVoicemailDrop

/**
 * The context is the only state, and every returned string is read from its resources.
 */
class CallCardViewStateMapper(@JvmField val context: Context) : ICallCardViewStateMapper {

    /**
     * The anonymous fallback is used when the caller's number is the anonymous literal, or when
     * the caller has neither a contact nor a number.
     */
    override fun getCallerTitle(callItem: Call): String {
        return context.getString(
            ResourceIds.callCardCaller,
            callItem.caller.computeName(context.getString(ResourceIds.anonymous))
        )
    }

    override fun getTransferText(callItem: Call): String {
        // Prefer the teammate's name, then the callee's contact name when the number matches, else the raw number
        val transferredTarget = callItem.transfer?.let {
            when {
                it.teammateId != null -> it.teammateName ?: it.phoneNumber
                // This branch runs only when no teammate id is set; a matching callee without a
                // contact name still shows the transfer's number.
                it.phoneNumber == callItem.callee.phoneNumber -> callItem.callee.contact?.name ?: it.phoneNumber
                else -> it.phoneNumber
            }
        }

        return context.getString(ResourceIds.callCardTransferredTo, transferredTarget)
    }

    override fun getCalleeTitle(callItem: Call): String {
        return context.getString(
            ResourceIds.callCardCallee,
            callItem.callee.computeName(context.getString(ResourceIds.anonymous))
        )
    }

    override fun getMissedCallText(callItem: Call): String {
        // A missed reason, when present, replaces the whole sentence, so the caller's name appears
        // only when missedReason is null.
        return callItem.missedReason?.let { getMissedReasonText(it) } ?: context.getString(
            ResourceIds.callCardMissedCall,
            callItem.caller.computeName(context.getString(ResourceIds.anonymous))
        )
    }

    override fun getRingingText(callItem: Call): String {
        return context.getString(
            ResourceIds.callCardRinging,
            callItem.caller.computeName(context.getString(ResourceIds.anonymous))
        )
    }

    /**
     * This uses the same resource and argument as getCallerTitle, so both return identical text
     * for the same call.
     */
    override fun getVoicemailText(callItem: Call): String {
        return context.getString(
            ResourceIds.callCardCaller,
            callItem.caller.computeName(context.getString(ResourceIds.anonymous))
        )
    }

    /**
     * This shares the callCardRinging resource with getRingingText, so ongoing and ringing cards
     * read the same.
     */
    override fun getOngoingText(callItem: Call): String {
        return context.getString(
            ResourceIds.callCardRinging,
            callItem.caller.computeName(context.getString(ResourceIds.anonymous))
        )
    }

    /**
     * Branches are tried top to bottom and the first match wins. For example, an outbound call
     * with participants that is also a queue callback maps to CONFERENCE_OUTBOUND. For user 7, a
     * transfer with teammateId "7" is not treated as transferred and falls through to the type
     * checks. A transfer with a null teammateId counts as transferred whenever userId is given. A
     * null userId skips the transfer check entirely.
     */
    override fun getCallTypeDirection(callItem: Call, userId: Int?): ICallCardViewStateMapper.CallTypeDirection? {
        val currentUserTransfer = callItem.transfer
        return when {
            // A null participants list counts as size 0, so it never makes a call a conference.
            callItem.direction == CallDirection.OUTBOUND && (callItem.participants?.size ?: 0) > 0 -> ICallCardViewStateMapper.CallTypeDirection.CONFERENCE_OUTBOUND
            callItem.direction == CallDirection.INBOUND && (callItem.participants?.size ?: 0) > 0 -> ICallCardViewStateMapper.CallTypeDirection.CONFERENCE_INBOUND
            callItem.queueCallback -> ICallCardViewStateMapper.CallTypeDirection.CALLBACK_REQUEST
            userId != null && currentUserTransfer != null && currentUserTransfer.teammateId != userId.toString() -> ICallCardViewStateMapper.CallTypeDirection.TRANSFERRED_CALL
            // The voicemail drop check sits ahead of the outbound type checks, so a drop wins over
            // MADE_OUTBOUND or MISSED_OUTBOUND.
            callItem.direction == CallDirection.OUTBOUND && callItem.isVoicemailDrop() -> ICallCardViewStateMapper.CallTypeDirection.VOICEMAIL_DROP_OUTBOUND
            callItem.direction == CallDirection.OUTBOUND && callItem.type == CallType.CALLED -> ICallCardViewStateMapper.CallTypeDirection.MADE_OUTBOUND
            callItem.direction == CallDirection.OUTBOUND && callItem.type == CallType.MISSED -> ICallCardViewStateMapper.CallTypeDirection.MISSED_OUTBOUND
            callItem.direction == CallDirection.INBOUND && callItem.type == CallType.MISSED -> ICallCardViewStateMapper.CallTypeDirection.MISSED_INBOUND
            callItem.direction == CallDirection.INBOUND && callItem.type == CallType.CALLED -> ICallCardViewStateMapper.CallTypeDirection.TAKEN_INBOUND
            // Any other combination reaches the else branch and yields null, for example an
            // outbound VOICEMAIL call for which isVoicemailDrop is false.
            callItem.direction == CallDirection.INBOUND && callItem.type == CallType.VOICEMAIL -> ICallCardViewStateMapper.CallTypeDirection.INBOUND_VOICE_MAIL
            else -> null
        }
    }

    /**
     * The when has no else, so as an expression it must cover every MissedReason. Adding an enum
     * constant stops compilation until that constant gets a string here.
     */
    fun getMissedReasonText(missedReason: MissedReason): String {
        return when (missedReason) {
            MissedReason.ABANDONED_IN_IVR -> context.getString(ResourceIds.missedReasonAbandonedInIvr)
            MissedReason.ABANDONED_IN_CLASSIC -> context.getString(ResourceIds.missedReasonAbandonedInClassic)
            MissedReason.SHORT_ABANDONED -> context.getString(ResourceIds.missedReasonShortAbandoned)
            MissedReason.NO_AVAILABLE_AGENT -> context.getString(ResourceIds.missedReasonNoAvailableAgent)
            MissedReason.AGENTS_DID_NOT_ANSWER -> context.getString(ResourceIds.missedReasonAgentsDidNotAnswer)
            MissedReason.OUT_OF_OPENING_HOURS -> context.getString(ResourceIds.missedReasonOutOfOpeningHours)
            MissedReason.UNKNOWN_REASON -> context.getString(ResourceIds.missedReasonUnknown)
        }
    }
}

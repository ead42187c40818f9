/*
 * Declares the call card contract: display strings for one call and an optional CallTypeDirection
 * category.
 */
package com.garrotia.core.android.viewstatemapper

import unnamed.Call3 as Call

interface ICallCardViewStateMapper {

    fun getCallerTitle(callItem: Call): String

    fun getTransferText(callItem: Call): String

    fun getCalleeTitle(callItem: Call): String

    fun getMissedCallText(callItem: Call): String

    fun getRingingText(callItem: Call): String

    fun getVoicemailText(callItem: Call): String

    fun getOngoingText(callItem: Call): String

    /**
     * A null result means the call fits no category.
     */
    fun getCallTypeDirection(callItem: Call, userId: Int?): CallTypeDirection?

    enum class CallTypeDirection {
        // Declaration order does not decide precedence; the implementation's branch order does.
        CONFERENCE_OUTBOUND,
        CONFERENCE_INBOUND,
        VOICEMAIL_DROP_OUTBOUND,
        MADE_OUTBOUND,
        MISSED_OUTBOUND,
        MISSED_INBOUND,
        TAKEN_INBOUND,
        INBOUND_VOICE_MAIL,
        TRANSFERRED_CALL,
        CALLBACK_REQUEST
    }
}

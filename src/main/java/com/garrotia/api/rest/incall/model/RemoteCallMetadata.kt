package com.garrotia.api.rest.incall.model

import unnamed.Mp2

/**
 * Provider, communicationId, direction, outboundCallAnswered, participants and paradigm are
 * non-null, so every instance carries them; participants may still be empty.
 */
data class RemoteCallMetadata(
    @Mp2("provider") val provider: String,
    @Mp2("from") val from: String?,
    @Mp2("to") val to: String?,
    @Mp2("communication_id") val communicationId: String,
    @Mp2("communication_tags") val communicationTags: List<String>?,
    @Mp2("direction") val direction: String,
    @Mp2("flows") val flow: Boolean?,
    @Mp2("outbound_call_answered") val outboundCallAnswered: Boolean,
    @Mp2("participants") val participants: List<RemoteParticipant>,
    @Mp2("transfer_type") val transferType: String?,
    @Mp2("transferrer_id") val transferrerId: Int?,
    @Mp2("internal_caller_id") val internalCallerId: Int?,
    @Mp2("paradigm") val paradigm: String,
    @Mp2("via_line") val viaLine: Int?,
    @Mp2("call_uuid") val callUuid: String?
) {
    /**
     * Every field is nullable, so a participant may carry no number or user id; readers must
     * handle null.
     */
    data class RemoteParticipant(
        @Mp2("from") val from: String?,
        @Mp2("to") val to: String?,
        @Mp2("contact_number") val contactNumber: String?,
        @Mp2("user_id") val userId: Int?,
        @Mp2("call_sid") val callSid: String?,
        @Mp2("tags") val tags: List<String>?,
        @Mp2("aasm_state") val state: String?
    )
}

/*
 * Holds call metadata parsed from JSON by Gson, where each SerializedName annotation ties a
 * snake_case JSON key to a Kotlin property, and participant entries are read into the nested
 * class.
 */
package com.garrotia.api.rest.incall.model

import com.google.gson.annotations.SerializedName


/**
 * Provider, communication id, direction, outbound-answered flag, participants and paradigm are
 * declared non-null; every other field may be null. The JSON key "flows" fills the singular
 * Boolean property flow.
 */
data class RemoteCallMetadata(
    @SerializedName("provider") val provider: String,
    @SerializedName("from") val from: String?,
    @SerializedName("to") val to: String?,
    @SerializedName("communication_id") val communicationId: String,
    @SerializedName("communication_tags") val communicationTags: List<String>?,
    @SerializedName("direction") val direction: String,
    @SerializedName("flows") val flow: Boolean?,
    @SerializedName("outbound_call_answered") val outboundCallAnswered: Boolean,
    @SerializedName("participants") val participants: List<RemoteParticipant>,
    @SerializedName("transfer_type") val transferType: String?,
    @SerializedName("transferrer_id") val transferrerId: Int?,
    @SerializedName("internal_caller_id") val internalCallerId: Int?,
    @SerializedName("paradigm") val paradigm: String,
    @SerializedName("via_line") val viaLine: Int?,
    @SerializedName("call_uuid") val callUuid: String?
) {
    /**
     * One entry of the participants array; its aasm_state key is read into the property state.
     */
    data class RemoteParticipant(
        @SerializedName("from") val from: String?,
        @SerializedName("to") val to: String?,
        @SerializedName("contact_number") val contactNumber: String?,
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("call_sid") val callSid: String?,
        @SerializedName("tags") val tags: List<String>?,
        @SerializedName("aasm_state") val state: String?
    )
}

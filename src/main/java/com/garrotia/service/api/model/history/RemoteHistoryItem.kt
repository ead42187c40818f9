/*
 * Gson model of one call entry, as held in the calls list of RemoteListHistory. Times, type, state
 * and direction stay raw strings for callers to interpret. Nullable fields let callers handle a
 * missing or null key, and the transfers_v2 key fills the transfer field.
 */
package com.garrotia.service.api.model.history

import com.garrotia.service.api.model.call.RemoteCallMetadata
import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a non-null type such as via, from, to or transfer is
 * not checked, and a key missing from the JSON still leaves null there.
 */
data class RemoteHistoryItem(
    @SerializedName("id") val id: Int,
    @SerializedName("number_id") val numberId: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("proxied_record_url") val proxiedRecordUrl: String?,
    @SerializedName("type") val type: String,
    @SerializedName("via") val via: RemoteViaLine,
    @SerializedName("proxied_voicemail_url") val proxiedVoicemailUrl: String?,
    @SerializedName("from") val from: RemoteCallActor,
    @SerializedName("state") val state: String,
    @SerializedName("direction") val direction: String,
    @SerializedName("participants") val participants: List<RemoteCallMetadata.RemoteParticipant>?,
    @SerializedName("archived_at") val archivedAt: String?,
    @SerializedName("assigned") val assigned: RemoteAssignation?,
    @SerializedName("to") val to: RemoteCallActor,
    @SerializedName("notes") val notes: RemoteNotes?,
    @SerializedName("missed_reason") val missedReason: String?,
    @SerializedName("call_uuid") val callUUID: String?,
    @SerializedName("tags") val tagList: List<RemoteTag>?,
    @SerializedName("transfers_v2") val transfer: RemoteTransfer,
    @SerializedName("duration") val duration: Int?,
)

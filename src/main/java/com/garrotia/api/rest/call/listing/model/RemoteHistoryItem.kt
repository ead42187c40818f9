/*
 * Describes one call-history entry as Gson reads it from JSON, with each @SerializedName key
 * mapped onto a Kotlin property. Nested objects such as the via line, both call actors, notes,
 * assignment, tags, transfers and the prerecorded message are decoded into their own model
 * classes. Participants reuse the participant type from the in-call metadata model.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName
import com.garrotia.api.rest.incall.model.RemoteCallMetadata

/**
 * Timestamps, type, state and direction stay raw strings, so any date parsing or enum mapping is
 * left to the code that reads this item. The keys tags and transfers_v2 surface as tagList and
 * transfer, and every property typed with ? must be null-checked by callers.
 */
data class RemoteHistoryItem(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("number_id") val numberId: Int,
    @field:SerializedName("created_at") val createdAt: String,
    @field:SerializedName("proxied_record_url") val proxiedRecordUrl: String?,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("via") val via: RemoteViaLine,
    @field:SerializedName("proxied_voicemail_url") val proxiedVoicemailUrl: String?,
    @field:SerializedName("from") val from: RemoteCallActor,
    @field:SerializedName("state") val state: String,
    @field:SerializedName("direction") val direction: String,
    @field:SerializedName("participants") val participants: List<RemoteCallMetadata.RemoteParticipant>?,
    @field:SerializedName("archived_at") val archivedAt: String?,
    @field:SerializedName("assigned") val assigned: RemoteAssignation?,
    @field:SerializedName("to") val to: RemoteCallActor,
    @field:SerializedName("notes") val notes: RemoteNotes?,
    @field:SerializedName("missed_reason") val missedReason: String?,
    @field:SerializedName("call_uuid") val callUUID: String?,
    @field:SerializedName("tags") val tagList: List<RemoteTag>?,
    @field:SerializedName("transfers_v2") val transfer: RemoteTransfer,
    @field:SerializedName("duration") val duration: Int?,
    @field:SerializedName("prerecorded_message") val prerecordedMessage: RemotePrerecordedMessage?
)

package com.garrotia.api.rest.call.listing.model

import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import unnamed.Mp2

/**
 * Dates stay as raw strings and are not parsed here. Some Kotlin names differ from the annotation
 * strings (tagList/"tags", transfer/"transfers_v2"), so a rename must update both by hand.
 */
data class RemoteHistoryItem(
    @field:Mp2("id") val id: Long,
    @field:Mp2("number_id") val numberId: Int,
    @field:Mp2("created_at") val createdAt: String,
    @field:Mp2("proxied_record_url") val proxiedRecordUrl: String?,
    @field:Mp2("type") val type: String,
    @field:Mp2("via") val via: RemoteViaLine,
    @field:Mp2("proxied_voicemail_url") val proxiedVoicemailUrl: String?,
    @field:Mp2("from") val from: RemoteCallActor,
    @field:Mp2("state") val state: String,
    @field:Mp2("direction") val direction: String,
    @field:Mp2("participants") val participants: List<RemoteCallMetadata.RemoteParticipant>?,
    @field:Mp2("archived_at") val archivedAt: String?,
    @field:Mp2("assigned") val assigned: RemoteAssignation?,
    @field:Mp2("to") val to: RemoteCallActor,
    @field:Mp2("notes") val notes: RemoteNotes?,
    @field:Mp2("missed_reason") val missedReason: String?,
    @field:Mp2("call_uuid") val callUUID: String?,
    @field:Mp2("tags") val tagList: List<RemoteTag>?,
    @field:Mp2("transfers_v2") val transfer: RemoteTransfer,
    @field:Mp2("duration") val duration: Int?,
    @field:Mp2("prerecorded_message") val prerecordedMessage: RemotePrerecordedMessage?
)

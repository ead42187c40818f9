/*
 * Holds one history entry as read from JSON, with each property bound to the key given in its
 * JsonName annotation, which is Gson's SerializedName under an alias. Some Kotlin names differ
 * from their keys: tagList comes from "tags", transfer from "transfers_v2" and callUUID from
 * "call_uuid". Timestamps such as createdAt and archivedAt stay as raw strings. Nullable
 * properties default to null when the entry is built from Kotlin. The others, including via, from,
 * to and transfer, must be supplied.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteAssignation as RemoteRange
import com.garrotia.api.rest.call.listing.model.RemoteNotes as RemotePusherNotes
import com.garrotia.api.rest.call.listing.model.RemoteTransfer as RemotePusherTransfers
import com.garrotia.api.rest.call.listing.model.RemoteViaLine as RemotePusherVia
import com.google.gson.annotations.SerializedName as JsonName

data class RemotePusherHistoryItem(
    @JsonName("id")
    val id: Long,
    @JsonName("number_id")
    val numberId: Int,
    @JsonName("created_at")
    val createdAt: String,
    @JsonName("proxied_record_url")
    val proxiedRecordUrl: String? = null,
    @JsonName("type")
    val type: String,
    @JsonName("via")
    val via: RemotePusherVia,
    @JsonName("proxied_voicemail_url")
    val proxiedVoicemailUrl: String? = null,
    @JsonName("from")
    val from: RemotePusherCallActor,
    @JsonName("state")
    val state: String,
    @JsonName("direction")
    val direction: String,
    @JsonName("participants")
    val participants: List<RemoteDto>? = null,
    @JsonName("archived_at")
    val archivedAt: String? = null,
    @JsonName("assigned")
    val assigned: RemoteRange? = null,
    @JsonName("to")
    val to: RemotePusherCallActor,
    @JsonName("notes")
    val notes: RemotePusherNotes? = null,
    @JsonName("missed_reason")
    val missedReason: String? = null,
    @JsonName("call_uuid")
    val callUUID: String? = null,
    @JsonName("tags")
    val tagList: List<RemotePusherTag>? = null,
    @JsonName("transfers_v2")
    val transfer: RemotePusherTransfers,
    @JsonName("duration")
    val duration: Int? = null,
)

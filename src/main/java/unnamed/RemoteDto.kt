package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One participant of a pushed history call (RemotePusherHistoryItem.participants), mapped by
 * RemoteParticipantMapper.
 */
data class RemoteDto(
    @JsonName("user_id")
    val userId: String? = null,
    @JsonName("contact_number")
    val contactNumber: String? = null,
    @JsonName("from")
    val from: String? = null,
    @JsonName("to")
    val to: String? = null,
    @JsonName("call_id")
    val callId: Long? = null,
    @JsonName("flags")
    val flags: List<String>? = null,
    @JsonName("state")
    val state: String? = null,
)

package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A pinpoint call push's body: the call under "call", in the call history's JSON form.
 */
data class RemoteCallDto(
    @SerializedName("call") val call: RemotePusherHistoryItem,
)

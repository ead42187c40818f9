/*
 * Gson-mapped email entry with an optional label and a required value.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

data class RemotePusherEmail(
    @JsonKey("label")
    val label: String?,
    @JsonKey("value")
    val value: String
)

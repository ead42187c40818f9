package unnamed

import com.google.gson.annotations.SerializedName as Mp2

/**
 * Field values come from the "user_id" and "number" keys; "number" fills line.
 */
data class RemotePusherDeletedLine(
    @Mp2("user_id") val userId: Int,
    @Mp2("number") val line: RemotePusherLine
)

/*
 * Gson-mapped payload pairing a user id with a line read from the "number" key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RemotePusherDeletedLine(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("number") val line: RemotePusherLine
)

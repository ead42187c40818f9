/*
 * Gson maps the user_id and number keys to this added line's fields, and toString prints both,
 * including the private userId.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonName

data class RemotePusherAddedLine(
    @JsonName("user_id") private val userId: Int,
    @JsonName("number") val line: RemotePusherLine,
) : LineRemote {

    override fun toString(): String {
        return "RemotePusherAddedLine(userId=$userId, line=$line)"
    }
}

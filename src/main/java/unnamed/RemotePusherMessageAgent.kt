package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the private fullName field from the JSON key "fullName".
 */
data class RemotePusherMessageAgent(
    @SerializedName("fullName") private val fullName: String,
)

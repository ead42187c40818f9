package unnamed

import com.google.gson.annotations.SerializedName

/** The pushed availability change of a user: whose it is and the preference (state) now set. */
data class AvailabilityResponse(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("state") val preference: String,
)

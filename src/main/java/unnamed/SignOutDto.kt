package unnamed

import com.google.gson.annotations.SerializedName

/** The pushed sign-out request: "soft" or "hard". */
data class SignOutDto(
    @SerializedName("strategy") val strategy: String?,
)

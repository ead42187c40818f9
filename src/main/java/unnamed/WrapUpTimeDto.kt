package unnamed

import com.google.gson.annotations.SerializedName

/** The wrap-up time pushed for the user: one length in seconds, absent when none is set. */
data class WrapUpTimeDto(
    @SerializedName("wrap_up_time") val wrapUpTime: Int?,
)

package unnamed

import com.google.gson.annotations.SerializedName

/** The call whose mandatory-tagging time is extended. */
data class ExtendMandatoryTaggingDto(
    @SerializedName("call_id") val callId: String
)

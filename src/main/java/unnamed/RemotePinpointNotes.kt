/*
 * Gson model for a notes payload, mapping the JSON key last_author to lastAuthorName.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonName

data class RemotePinpointNotes(
    @JsonName("count") val count: Int,
    @JsonName("last_author") val lastAuthorName: String?,
    @JsonName("notes") val notes: List<RemotePinpointNote>
)

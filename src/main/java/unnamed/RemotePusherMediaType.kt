/*
 * Gson model for one media type entry, mapping snake_case JSON keys onto mutable fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonName

data class RemotePusherMediaType(
    @JsonName("mime_type")
    var mimeType: String,
    @JsonName("extension")
    var extension: List<String>,
    @JsonName("max_size")
    var maxSize: Int
)

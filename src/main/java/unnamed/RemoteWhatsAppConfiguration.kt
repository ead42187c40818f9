/*
 * Holds file limits and allowed media types, mapped by Gson from snake_case JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonField

data class RemoteWhatsAppConfiguration(
    @field:JsonField("total_size_limit") val totalSizeLimit: Int,
    @field:JsonField("max_number_of_files") val maxNumberOfFiles: Int,
    @field:JsonField("media_types") val mediaTypes: List<RemotePusherMediaType>
)

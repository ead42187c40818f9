/*
 * MMS limits and accepted media types mapped from JSON by Gson through the serialized names. Each
 * field keeps its default of 0 or an empty list when the JSON omits it. Equality and hashing cover
 * all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class RemoteMmsConfiguration {
    @SerializedName("total_size_limit")
    val totalSizeLimit: Int = 0

    @SerializedName("max_number_of_files")
    val maxNumberOfFiles: Int = 0

    @SerializedName("media_types")
    val mediaTypes: List<RemotePusherMediaType> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RemoteMmsConfiguration) return false

        if (totalSizeLimit != other.totalSizeLimit) {
            return false
        }

        if (maxNumberOfFiles != other.maxNumberOfFiles) {
            return false
        }

        // List equality compares the media types element by element, in order.
        return mediaTypes == other.mediaTypes
    }

    override fun hashCode(): Int {
        var result = totalSizeLimit.hashCode()
        result = 31 * result + maxNumberOfFiles.hashCode()
        result = 31 * result + mediaTypes.hashCode()
        return result
    }

    override fun toString(): String = "RemoteMmsConfiguration(totalSizeLimit=$totalSizeLimit, maxNumberOfFiles=$maxNumberOfFiles, mediaTypes=$mediaTypes)"
}

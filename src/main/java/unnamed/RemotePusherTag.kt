/*
 * Tag mapped from JSON by Gson. The private setters mean its fields are filled by deserialization,
 * not by callers. Equality and hashing cover the id, name, color and description.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class RemotePusherTag {
    @SerializedName("id")
    var tagId: Int = 0
        private set

    /**
     * name and color are lateinit. Reading either one when the JSON lacked it or held null throws.
     * That includes reads inside equals, hashCode and toString.
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("color")
    lateinit var color: String
        private set

    /**
     * Only description is nullable, so it alone is hashed as 0 when absent.
     */
    @SerializedName("description")
    var description: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RemotePusherTag) return false

        if (tagId != other.tagId) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (color != other.color) {
            return false
        }

        return description == other.description
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RemotePusherTag(id=$tagId, name=$name, color=$color, description=$description)"
}

/*
 * Holds an id, number and name under SerializedName keys equal to the field names, with value
 * equality over all three.
 */
package unnamed

class RemotePinpointViaLine(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("number")
    val number: String,

    @field:SerializedName("name")
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemotePinpointViaLine) return false
        if (id != other.id) return false
        if (number != other.number) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Combines the three hashes with the multiplier 31 in field order, so objects that are equal
     * under equals share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String =
        "RemotePinpointViaLine(id=$id, number=$number, name=$name)"
}

/*
 * Holds two Apollo Optional fields, eq and in, which are both Absent by default, so an omitted
 * field stays distinct from an explicit null. equals and hashCode compare and combine both fields,
 * and toString labels the value IDFilter.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class IdFilter(
    val eq: Optional<String?> = Optional.Absent,
    val `in`: Optional<List<String>?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdFilter) return false

        if (this.eq != other.eq) return false
        if (this.`in` != other.`in`) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eq.hashCode()
        result = 31 * result + `in`.hashCode()
        return result
    }

    override fun toString(): String = "IDFilter(eq=$eq, in=${`in`})"
}

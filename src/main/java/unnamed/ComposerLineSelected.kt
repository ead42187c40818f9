/*
 * Carries the LineId of a selected composer line. Equality, hashing and text are all based only on
 * that id, so two events with the same id compare equal.
 */
package unnamed

import com.garrotia.entity.reference.LineId

class ComposerLineSelected(
    val lineId: LineId
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposerLineSelected) return false

        if (lineId != other.lineId) return false

        return true
    }

    override fun hashCode(): Int {
        return lineId.hashCode()
    }

    override fun toString(): String {
        return "ComposerLineSelected(lineId=$lineId)"
    }
}

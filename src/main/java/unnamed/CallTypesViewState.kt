/*
 * Filter chip state for one call type, registered with the parent as type CALL_TYPES. Equality,
 * hashing and toString cover the id plus all five own fields. Because isSelected is mutable and
 * part of hashCode, toggling it changes the hash, so an instance stored in a hash-based collection
 * must not have its selection changed in place.
 */
package unnamed

import com.garrotia.call.filter.common.ICallFilterViewState

class CallTypesViewState(
    id: String,
    val icon: Int,
    val color: Int,
    val name: Int,
    val showBadge: Boolean = false,
    override var isSelected: Boolean = false
) : ICallFilterViewState(ICallFilterViewState.Type.CALL_TYPES, id, isSelected) {

    /**
     * Overrides the parent's id with the constructor value so equals and hashCode read this
     * class's copy.
     */
    override val id: String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallTypesViewState) return false

        // Checks fields in declaration order and returns false at the first mismatch; isSelected
        // is compared last.
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (color != other.color) return false
        if (name != other.name) return false
        if (showBadge != other.showBadge) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + showBadge.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallTypesViewState(id=$id, icon=$icon, color=$color, name=$name, showBadge=$showBadge, isSelected=$isSelected)"
    }
}

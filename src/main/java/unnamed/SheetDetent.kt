/*
 * Wraps a detent as a string identifier plus a suspend height calculation, and converts to and
 * from d in both directions.
 */
package unnamed

import com.composables.core.d

class SheetDetent(
    val identifier: String,
    val calculateDetentHeight: SuspendCallback<DetentHeight, DetentHeight, DetentHeight>,
) {
    constructor(detent: d) : this(
        identifier = detent.h(),
        calculateDetentHeight = detent.g()
    )

    fun toDetent() = d(identifier, calculateDetentHeight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SheetDetent

        // Detents are compared by identifier only.
        return identifier == other.identifier
    }

    /**
     * Hashes the identifier alone to match equals, so two detents with the same identifier but
     * different height calculations count as the same key in sets and maps.
     */
    override fun hashCode(): Int = identifier.hashCode()

    companion object {
        val firstDetent = SheetDetent(d.c.a())

        val secondDetent = SheetDetent(d.c.b())
    }
}

package unnamed

import com.garrotia.entity.reference.LineId

/**
 * Pairs a line id with its number and name; all three required.
 */
data class ViaLine(
    val id: LineId,
    val number: String,
    val name: String,
)

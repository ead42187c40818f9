package unnamed

import com.garrotia.entity.Line

/**
 * A line of the user offered for a call or a message: whether it is the company's or the user's
 * default line, and whether it can reach the recipient (isSelected).
 */
data class LineSelection(
    val line: Line,
    val isDefaultGarrotiaLine: Boolean,
    val isDefaultUserLine: Boolean,
    val isSelected: Boolean,
)

package unnamed

import java.util.Date

/**
 * Who a phone call was assigned to, by whom and when; either teammate is null when it does not resolve.
 */
data class Assignee(
    val assignedAt: Date?,
    val assignedTo: Teammate?,
    val assignedBy: Teammate?
)

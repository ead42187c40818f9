package unnamed

import java.util.Date

/**
 * A conversation's engagement telling it was assigned: to whom, when, by which teammate, and
 * whether the assignee is a customer.
 */
class AssignEngagement(
    override val id: String,
    val assignee: ContactData?,
    override val createdAt: Date,
    val assignedBy: Teammate?,
    val isCustomer: Boolean,
) : ChatItem

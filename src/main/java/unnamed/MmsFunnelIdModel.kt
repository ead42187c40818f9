/*
 * Record linking a funnel id to a message id, where id defaults to 0.
 */
package unnamed

data class MmsFunnelIdModel(
    val id: Long = 0,
    val funnelId: String,
    val messageId: String,
)

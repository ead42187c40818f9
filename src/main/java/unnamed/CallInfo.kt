/*
 * Pairs a call item with the current user id and a nullable messaging flag.
 */
package unnamed

data class CallInfo(
    val callItem: Call3,
    val currentUserId: Int,
    val isMessagingCapable: Boolean?
) : CallDetailEvent

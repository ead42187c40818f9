/*
 * One page of chat items, with tokens for the current and next page.
 */
package unnamed

data class EngagementPage(
    val engagements: List<ChatItem>,
    val currentToken: String?,
    val nextToken: String?,
)

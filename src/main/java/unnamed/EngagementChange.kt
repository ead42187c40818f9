package unnamed

/**
 * An engagement of a conversation's timeline as it arrives: new to the timeline, or an update of
 * one already shown.
 */
sealed interface EngagementChange {
    val engagement: ChatItem

    data class NewEngagement(override val engagement: ChatItem) : EngagementChange

    data class ExistingEngagement(override val engagement: ChatItem) : EngagementChange
}

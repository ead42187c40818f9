/*
 * Turns an AwConversationFiltersApplied event into the aw_conversation_filters_applied tracking
 * event. It copies the common context and records which filters were used.
 */
package unnamed

object ConversationFilterMapper : EventProcessor<AwConversationFiltersApplied> {

    override fun accepts(event: Any): Boolean = event is AwConversationFiltersApplied

    override fun reduce(event: Any): TrackingEvent {
        // The cast throws for any other type, so call reduce only after accepts returns true.
        event as AwConversationFiltersApplied
        return TrackingEvent(
            event = "aw_conversation_filters_applied",
            properties = buildMap {
                put("platform", event.common.platform)
                put("device", event.common.device)
                put("device_details", event.common.deviceDetails)
                put("release", event.common.release)
                // When user_id or location is absent, the key is left out rather than put with a
                // null value.
                event.common.userId?.let { put("user_id", it) }
                event.common.location?.let { put("location", it) }
                put("is_dates_filter_used", event.isDatesFilterUsed)
                put("is_search_bar_used", event.isSearchBarUsed)
                put("is_lines_filter_used", event.isLinesFilterUsed)
                put("category", event.category)
            }
        )
    }
}

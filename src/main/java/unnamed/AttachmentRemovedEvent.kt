/*
 * An analytics event carrying the id of the removed attachment.
 */
package unnamed

data class AttachmentRemovedEvent(
    val attachmentId: String,
) : AnalyticsEvent2

/*
 * Turns an MmsWarningDisplayed event into a TrackingEvent named mms_warning_displayed, with
 * properties taken from the event's common and conversation fields. Call accepts before reduce,
 * because reduce casts without checking.
 */
package unnamed

internal object MmsWarningEventMapper : EventProcessor<MmsWarningDisplayed> {
  override fun accepts(event: Any): Boolean = event is MmsWarningDisplayed

  override fun reduce(event: Any): TrackingEvent {
    event as MmsWarningDisplayed

    val properties =
      buildMap {
          put("platform", event.common.platform)
          put("device", event.common.device)
          put("device_details", event.common.deviceDetails)
          put("release", event.common.release)

          // Nullable values are left out of the map rather than stored as null.
          event.common.userId?.let { put("user_id", it) }
          event.common.location?.let { put("location", it) }

          event.conversation.conversationId?.let { put("conversation_id", it) }
          put("number_id", event.conversation.numberId)
          put("external_number", event.conversation.externalNumber)
          put("message_id", event.messageId)
        }

    return TrackingEvent(event = "mms_warning_displayed", properties = properties)
  }
}

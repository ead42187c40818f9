/*
 * Maps arbitrary event objects to AnalyticsEvent through a fixed list of EventProcessor mappers. A
 * caller hands any event to dispatchEvent, which asks each mapper in list order whether it accepts
 * the event and lets the first one that does reduce it. The list is built once with the object and
 * never changes, so list order alone settles which mapper wins.
 */
package unnamed

object EventHandlerRegistry {
    /**
     * Order matters: when two mappers accept the same event, only the one listed earlier ever
     * runs. A mapper later in the list is reached only for events that no earlier mapper accepts.
     */
    val handlers: List<EventProcessor<*>> =
            listOf(
                CallCarrierNetworkTransferredMapper,
                ConversationCreationFunnelMapper,
                AllConversationsReadMapper,
                ConversationFilterMapper,
                ConversationClosedEventMapper,
                ConversationAssignedStateMapper,
                ConversationReopenedMapper,
                ConversationUnassignedMapper,
                AwConversationMarkedUnreadMapper,
                MarkConversationReadEventMapper,
                VoiceNoteRecordingStartedMapper,
                VoiceNoteStoppedAnalyticsMapper,
                RecordingDeletedEventMapper,
                VoiceNoteReplayToggleMapper,
                LogOutEventMapper,
                MmsWarningEventMapper,
                MmsCreationFunnelMapper,
                MmsCreationFunnelCompletedMapper,
                MmsAttachmentTypeSelectedMapper,
                MmsFailureEventMapper,
                CarrierNetworkNumberMapper,
                CarrierNetworkNumberDeletedMapper,
                ViewTransferEventMapper,
                CloseTransferEducationalModalMapper,
                CarrierEducationalModalClickMapper,
                ViewInCallConnectionBannerMapper,
                CarrierTransferClickEventMapper,
                UnifiedLoginEventMapper,
                VoicemailDropStartedMapper,
                VoicemailDropDeletedEventMapper,
                VoicemailDropMessageAnalyticsMapper,
                VoicemailDropFunnelStartedEventMapper,
                VoicemailDropFunnelEventMapper,
                VoicemailDropAbandonedEventMapper,
                VoicemailDropMapper,
                ScreenExitedMapper,
                QualityEventMapper,
                VoicemailDropMessageStartedMapper,
                VoicemailDropFunnelStepMapper
            )

    /**
     * If no mapper accepts the event, or the chosen mapper's reduce returns null, the `!!` throws
     * a NullPointerException instead of returning a value.
     */
    fun dispatchEvent(event: Any): AnalyticsEvent =
            handlers.firstOrNull { it.accepts(event) }?.reduce(event)!!
}

package unnamed

object EventHandlerRegistry {
    /**
     * Order matters. dispatchEvent picks the first handler whose accepts returns true, so an
     * earlier handler hides any later one that accepts the same event.
     */
    val handlers: List<EventProcessor<*>> =
            listOf(
                CallCarrierNetworkTransferredMapper,
                ConversationOpenedMapper,
                ConversationViewMapper,
                ConversationCreationFunnelMapper,
                AllConversationsReadMapper,
                ConversationFilterMapper,
                ConversationSearchMapper,
                ConversationSortMapper,
                ConversationClosedEventMapper,
                ConversationMuteMapper,
                AwConversationMarkedUnreadMapper,
                MarkConversationReadEventMapper,
                ConversationPinMapper,
                VoiceNoteRecordingStartedMapper,
                VoiceNoteStoppedAnalyticsMapper,
                RecordingDeletedEventMapper,
                VoiceNoteReplayToggleMapper,
                LogOutEventMapper,
                MmsSendMapper,
                MmsWarningEventMapper,
                MmsCreationFunnelMapper,
                MmsAttachmentTypeSelectedMapper,
                MmsFailureEventMapper,
                MmsReceivedMapper,
                ConversationEngagementMapper,
                CarrierNetworkNumberMapper,
                CarrierNetworkNumberDeletedMapper,
                ViewTransferEventMapper,
                CloseTransferEducationalModalMapper,
                CarrierEducationalModalClickMapper,
                ViewInCallConnectionBannerMapper,
                CarrierTransferClickEventMapper,
                UnifiedLoginEventMapper,
                VoicemailDropStartedMapper,
                VoicemailDropRecordedMapper,
                VoicemailDropDeletedEventMapper,
                VoicemailDropMessageAnalyticsMapper,
                VoicemailDropFunnelStartedEventMapper,
                VoicemailDropSentMapper,
                VoicemailDropFunnelEventMapper,
                VoicemailDropCancelledMapper,
                VoicemailDropAbandonedEventMapper,
                VoicemailDropMapper,
                VoicemailDropRetryMapper,
                VoicemailDropSkippedMapper
            )

    /**
     * Throws NullPointerException when no handler accepts the event, or when reduce returns null.
     */
    fun dispatchEvent(event: Any): AnalyticsEvent =
            handlers.firstOrNull { it.accepts(event) }?.reduce(event)!!
}

package unnamed

import android.content.Context

class CategoryViewStateFactory(private val context: Context) : CategoryStyleFactory {
    /**
     * Both assigned-to-me filters share one label, and so do AllFilter and AllMessagesFilter. The
     * label text alone cannot tell those filters apart.
     */
    override fun createStyle(category: ConversationFilter, isSelected: Boolean): CategoryViewState =
            CategoryViewState(when(category) {
                ConversationFilter.AssignedToMeFilter -> ResourceIds.conversation_filter_assigned_to_me
                ConversationFilter.MessagesAssignedToMeFilter -> ResourceIds.conversation_filter_assigned_to_me
                ConversationFilter.AllFilter -> ResourceIds.conversation_filter_all
                ConversationFilter.OpenFilter -> ResourceIds.conversation_filter_open
                ConversationFilter.OutboundFilter -> ResourceIds.conversation_filter_outbound
                ConversationFilter.UnassignedFilter -> ResourceIds.conversation_filter_unassigned
                ConversationFilter.UnreadFilter -> ResourceIds.conversation_filter_unread
                ConversationFilter.SmsMmsFilter -> ResourceIds.conversation_filter_sms_mms
                ConversationFilter.WhatsAppFilter -> ResourceIds.conversation_filter_whatsapp
                ConversationFilter.AllMessagesFilter -> ResourceIds.conversation_filter_all
            }.let {
                context.getString(it)
            }, isSelected)

}

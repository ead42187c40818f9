/*
 * Builds a CategoryStyle for a conversation filter by pairing the filter's localized label with
 * its selection flag.
 */
package unnamed

import android.content.Context

class CategoryViewStateFactory(private val context: Context) : CategoryStyleFactory {
    override fun createStyle(category: ConversationFilter2, isSelected: Boolean): CategoryStyle =
            CategoryStyle(when(category) {
                ConversationFilter2.AssignedToMeFilter -> ResourceIds.conversation_filter_assigned_to_me
                ConversationFilter2.MessagesAssignedToMeFilter -> ResourceIds.conversation_filter_assigned_to_me
                ConversationFilter2.AllFilter -> ResourceIds.conversation_filter_all
                ConversationFilter2.OpenFilter -> ResourceIds.conversation_filter_open
                ConversationFilter2.OutboundFilter -> ResourceIds.conversation_filter_outbound
                ConversationFilter2.UnassignedFilter -> ResourceIds.conversation_filter_unassigned
                ConversationFilter2.UnreadFilter -> ResourceIds.conversation_filter_unread
                ConversationFilter2.SmsMmsFilter -> ResourceIds.conversation_filter_sms_mms
                ConversationFilter2.WhatsAppFilter -> ResourceIds.conversation_filter_whatsapp
                ConversationFilter2.AllMessagesFilter -> ResourceIds.conversation_filter_all
            }.let {
                context.getString(it)
            }, isSelected)

}

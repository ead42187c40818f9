/*
 * Maps conversation-list models to presentation values. ChatItem.getColors chooses a
 * ConversationColors preset from a message's delivery status or from a call's status and type.
 * ConversationFilter2.getLabelRes turns a filter into a string resource id. Because getColors
 * reads composable getters, it can only be called during composition.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import unnamed.ChatItem
import unnamed.ChatMessage
import unnamed.ConversationFilter2
import unnamed.ResourceIds2
import unnamed.TimelineEntry

@Composable
fun ChatItem.getColors(): ConversationColors {
    return when (this) {
        is ChatMessage -> {
            // Any message whose status is not successful gets the alert colors. Successful
            // messages, and items that are neither messages nor timeline entries, get default.
            if (!content.status.isSuccessful()) {
                ConversationColors.unsuccessfulMessage
            } else {
                ConversationColors.default
            }
        }
        is TimelineEntry -> when {
            // Status is checked before call type, so an in-progress call whose type is
            // INBOUND_MISSED still gets the ongoing colors rather than the missed ones.
            call.status == PhoneCallStatus.IN_PROGRESS -> ConversationColors.onGoingCall
            call.type in listOf(
                PhoneCallType.INBOUND_CALLBACK_REQUEST,
                PhoneCallType.INBOUND_MISSED,
                PhoneCallType.INBOUND_MISSED_VOICEMAIL,
            ) -> ConversationColors.missedCall
            else -> ConversationColors.default
        }
        else -> ConversationColors.default
    }
}

fun ConversationFilter2.getLabelRes(): Int {
    // This when is an expression with no else branch, so it must cover every filter and will not
    // compile until a new filter is mapped. WhatsAppFilter, SmsMmsFilter and AllMessagesFilter all
    // share the same messages label.
    return when (this) {
        ConversationFilter2.AllFilter -> ResourceIds2.allFilterLabel
        ConversationFilter2.OpenFilter -> ResourceIds2.openFilterLabel
        ConversationFilter2.OutboundFilter -> ResourceIds2.outboundFilterLabel
        ConversationFilter2.UnassignedFilter -> ResourceIds2.unassignedFilterLabel
        ConversationFilter2.UnreadFilter -> ResourceIds2.unreadFilterLabel
        ConversationFilter2.AssignedToMeFilter -> ResourceIds2.assignedToMeFilterLabel
        ConversationFilter2.MessagesAssignedToMeFilter -> ResourceIds2.messagesAssignedToMeFilterLabel
        ConversationFilter2.WhatsAppFilter -> ResourceIds2.messagesFilterLabel
        ConversationFilter2.SmsMmsFilter -> ResourceIds2.messagesFilterLabel
        ConversationFilter2.AllMessagesFilter -> ResourceIds2.messagesFilterLabel
    }
}

/*
 * Works out which conversation-list filters a single conversation matches. buildAvailableActions
 * checks status, unread count, assignment and the direction of the last message one after another.
 * It appends filters for each condition that holds, so the result can repeat entries; for example,
 * AllFilter is added by every matching branch. isOptionalAction separates AllFilter and
 * AllMessagesFilter from the rest.
 */
package unnamed

import com.garrotia.entity.call.PhoneCallDirection
import com.garrotia.entity.workspace.ConversationStatus
import com.garrotia.entity.workspace.Direction
import unnamed.ConversationFilter2.AllFilter
import unnamed.ConversationFilter2.AllMessagesFilter
import unnamed.ConversationFilter2.AssignedToMeFilter
import unnamed.ConversationFilter2.MessagesAssignedToMeFilter
import unnamed.ConversationFilter2.OpenFilter
import unnamed.ConversationFilter2.OutboundFilter
import unnamed.ConversationFilter2.SmsMmsFilter
import unnamed.ConversationFilter2.UnassignedFilter
import unnamed.ConversationFilter2.UnreadFilter
import unnamed.ConversationFilter2.WhatsAppFilter

/**
 * True only when the page has at least one conversation and a current token; an empty page is
 * false even when it has a token.
 */
val ConversationPage.isContactReachable: Boolean
    get() = conversations.isNotEmpty() && currentToken != null

fun Conversation.buildAvailableActions(): List<ConversationFilter2> {
    val actions = mutableListOf<ConversationFilter2>()

    // Example: an open, unassigned conversation with no unread engagements whose last message is a
    // ChatItem. This block adds AllFilter, OpenFilter, AllMessagesFilter, SmsMmsFilter and
    // WhatsAppFilter, and the unassigned block then appends AllFilter, UnassignedFilter and the
    // same three message filters again.
    if (status == ConversationStatus.OPEN) {
        actions.addAll(listOf(AllFilter, OpenFilter))
        if (lastMessage is ChatItem) {
            actions.addAll(
                listOf(
                    AllMessagesFilter,
                    SmsMmsFilter,
                    WhatsAppFilter
                )
            )
        }
    }

    // A closed conversation only contributes AllFilter, plus AllMessagesFilter for a chat item,
    // and never a channel filter.
    if (status == ConversationStatus.CLOSED) {
        actions.addAll(listOf(AllFilter))
        if (lastMessage is ChatItem) {
            actions.addAll(listOf(AllMessagesFilter))
        }
    }

    if (unreadEngagements > 0) {
        actions.addAll(listOf(AllFilter, UnreadFilter))
        if (lastMessage is ChatItem) {
            actions.addAll(
                listOf(
                    AllMessagesFilter,
                    SmsMmsFilter,
                    WhatsAppFilter
                )
            )
        }
    }

    // Only an explicit true counts; a null assigned or a false flag skips this block, and the
    // message variant adds the single MessagesAssignedToMeFilter.
    if (assigned?.isAssignedToUser == true) {
        actions.addAll(listOf(AllFilter, AssignedToMeFilter))
        if (lastMessage is ChatItem) {
            actions.add(MessagesAssignedToMeFilter)
        }
    }

    // This matches both a null assigned and an assigned with no assignedTo, so a conversation
    // without assignment data counts as unassigned.
    if (assigned?.assignedTo == null) {
        actions.addAll(listOf(AllFilter, UnassignedFilter))
        if (lastMessage is ChatItem) {
            actions.addAll(
                listOf(
                    AllMessagesFilter,
                    SmsMmsFilter,
                    WhatsAppFilter
                )
            )
        }
    }

    // The as? cast turns any other last-message type, or missing content, into null, which never
    // equals SENT.
    if ((lastMessage as? ChatItem)?.content?.direction == Direction.SENT) {
        actions.addAll(
            listOf(
                AllFilter,
                OutboundFilter,
                AllMessagesFilter,
                SmsMmsFilter,
                WhatsAppFilter
            )
        )
    }

    // An outbound call matches only AllFilter and OutboundFilter, never the message channel
    // filters.
    if ((lastMessage as? TimelineEntry)?.call?.direction == PhoneCallDirection.OUTBOUND) {
        actions.addAll(listOf(AllFilter, OutboundFilter))
    }

    // Returns a read-only copy, so callers can't change the list that was built.
    return actions.toList()
}

/**
 * AllFilter and AllMessagesFilter are the non-optional filters; every other filter counts as
 * optional.
 */
val ConversationFilter2.isOptionalAction
    get() = when (this) {
        AllFilter, AllMessagesFilter -> false
        else -> true
    }

/*
 * Immutable view state for a conversation-closed engagement: the Keyed id, date and source, plus a
 * closer string.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

data class ConversationClosedEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val closer: String
) : Keyed

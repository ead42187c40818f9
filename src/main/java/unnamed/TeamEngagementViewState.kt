package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * The first entry of a conversation branched out of another one: the line's name and the
 * conversation it came from.
 */
data class TeamEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val name: String,
    val newConversationId: String,
) : Keyed

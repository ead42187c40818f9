package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * A conversation assigned by the system: to whom (channel holds the assignee's name).
 */
data class MessageEngagementChannelViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val channel: String,
) : Keyed

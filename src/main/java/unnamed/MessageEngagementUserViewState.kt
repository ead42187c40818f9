package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * A conversation assigned by a teammate (user) to another one (channel holds the assignee's name).
 */
data class MessageEngagementUserViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val user: String,
    val channel: String,
) : Keyed

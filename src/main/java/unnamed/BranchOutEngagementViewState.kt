/*
 * Immutable view state for a branch-out engagement: id, date and source satisfy Keyed, while line
 * and newConversationId are its own data.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

data class BranchOutEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val line: String,
    val newConversationId: String
) : Keyed

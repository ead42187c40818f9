/*
 * Holds an engagement's id, date and source as a data class that implements Keyed, so equality and
 * hashing come from these three values.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

data class ConversationReopenedBySystemEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
) : Keyed

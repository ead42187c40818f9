package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * One entry of the conversation detail's timeline: its engagement id, its date and which side it
 * stands on; key is the id the list dedupes on.
 */
interface Keyed {
    val id: EngagementId
    val date: Date
    val source: EngagementSource

    val key: EngagementId
        get() = id
}

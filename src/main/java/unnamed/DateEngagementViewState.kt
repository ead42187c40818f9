package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * The day separator of the conversation detail's timeline, with the day's label.
 */
data class DateEngagementViewState(
    override val date: Date,
    override val source: EngagementSource,
    override val id: EngagementId,
    val label: String,
) : Keyed

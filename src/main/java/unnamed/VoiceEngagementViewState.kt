package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * A conversation unassigned by the system from a teammate (status holds the teammate's name).
 */
data class VoiceEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val status: String,
) : Keyed

package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * A conversation closed by the system.
 */
data class VoicemailEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
) : Keyed

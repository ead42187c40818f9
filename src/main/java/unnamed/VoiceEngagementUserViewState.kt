package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

/**
 * A conversation unassigned by a teammate (user) from another one (status holds that one's name).
 */
data class VoiceEngagementUserViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    val user: String,
    val status: String,
) : Keyed

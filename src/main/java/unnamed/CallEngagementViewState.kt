/*
 * Carries the prepared display data for one call engagement: the shared engagement fields plus
 * call, line, text and count values.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.entity.call.PhoneCallType
import com.garrotia.entity.reference.LineId
import java.util.Date

/**
 * The player URL, counts and mood may be null; all other values must be given at construction.
 */
data class CallEngagementViewState(
    override val id: EngagementId,
    override val date: Date,
    override val source: EngagementSource,
    override val displayedDate: String,
    override val author: String,
    val callId: String,
    val lineId: LineId,
    val icon: Int,
    val title: String,
    val duration: String,
    val playerUrl: String?,
    val nbOfTags: Int?,
    val nbOfNotes: Int?,
    val mood: EngagementMood?,
    val canNavigateToCall: Boolean,
    val callType: PhoneCallType
) : CallEngagementViewModel

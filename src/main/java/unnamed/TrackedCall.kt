/*
 * Holds the data tracked for one call: its identifiers, direction, type, target number, category
 * and location. Only direction can be changed after creation, and conversationId and lineId
 * default to null.
 */
package unnamed

import com.garrotia.entity.analytics.CallEventKey.CallCategory
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.reference.LineId

data class TrackedCall(
    val uuid: String?,
    var direction: String,
    val type: String,
    val isLinkedToAContactOrTeammate: Boolean,
    val toNumber: String,
    val callCategory: CallCategory?,
    val callLocation: CallLocation?,
    val previousCallUUid: String?,
    val conversationId: ConversationId? = null,
    val lineId: LineId? = null,
)

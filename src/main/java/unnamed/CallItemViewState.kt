package unnamed

import com.garrotia.core.ui.viewstate.Visibility
import com.garrotia.entity.reference.LineId

/**
 * displayBadge, lineId, action and muted have defaults; every other field must be supplied.
 */
data class CallItemViewState(
    val callId: Long,
    val displayLineName: String,
    val displayContact: String,
    val displayDate: String,
    val callTypeRes: Int,
    val colorRes: Int,
    val displayBadge: Boolean = false,
    val phoneIconVisibility: Visibility, // tel icon
    val isCallIconVisible: Boolean, // voice call
    val lineId: LineId? = null,
    val action: ContextualAction? = null,
    val callTypeLabel: String,
    /** Set for a voicemail drop, shown muted. */
    val muted: Boolean = false,
)

package unnamed

import androidx.annotation.DrawableRes

/**
 * What the in-call info section shows: the timer, the other party (if known), the user's own line
 * and the last IVR text. A null part is left out of the screen.
 */
data class InCallInfoViewState(
    val interlocutor: InCallInterlocutorViewState?,
    val ivrText: String?,
    val userLine: InCallUserLineViewState?,
    val timer: InCallTimerViewState,
    val elapsedTime: Long?,
)

/** The timer line: [label] is shown until the call has a start time. */
data class InCallTimerViewState(val label: String)

/** The other party: avatar, name, optional title, the number's flag icon and the company. */
data class InCallInterlocutorViewState(
    val avatar: InCallAvatarViewState,
    val name: String,
    val title: String?,
    @DrawableRes val number: Int?,
    val company: InCallCompanyViewState,
    val canShowParticipants: Boolean,
)

data class InCallAvatarViewState(val initials: String?, @DrawableRes val placeholderRes: Int)

data class InCallCompanyViewState(val name: String, val isVisible: Boolean)

/** The user's line used for the call: its country flag, name and number. */
data class InCallUserLineViewState(
    @DrawableRes val flagRes: Int?,
    val lineName: String,
    val lineNumber: String,
)

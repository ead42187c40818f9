/*
 * Immutable data-class state for one participant row; isActionButtonVisible defaults to false and
 * both action fields to null when omitted.
 */
package unnamed

import androidx.annotation.DrawableRes

data class ParticipantViewState(
    val id: String?,
    val isTeammate: Boolean,
    val avatar: String,
    val initials: String?,
    val name: String,
    val company: String?,
    @DrawableRes val callButtonIcon: Int?,
    val phoneNumber: String?,
    val isActionButtonVisible: Boolean = false,
    val people: ContactInfo?,
    val sources: List<ParticipantSource>,
    val longClickAction: ContextualAction? = null,
    val actions: List<ContextualAction>? = null,
)

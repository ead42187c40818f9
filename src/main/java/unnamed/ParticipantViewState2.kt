/*
 * Immutable conference item for one participant: identity, display text, optional Int values for
 * hold icon and subtitle, call and hold status, start time.
 */
package unnamed

import com.garrotia.callconference.HoldStatus
import com.garrotia.callconference.ParticipantCallState

data class ParticipantViewState2(
    val id: String,
    val name: String,
    val avatar: String?,
    val initial: String?,
    val holdButtonIcon: Int?,
    val holdStatus: HoldStatus,
    val resSubTitle: Int?,
    val hangupButtonTint: Int,
    val state: ParticipantCallState,
    val startTime: Long
) : ConferenceItem()

/*
 * One call participant: routing numbers, call and hold state, optional identity and contact
 * details, and teammate, active and owner flags that default to false. state is nullable but has
 * no default, so every construction must pass it.
 */
package unnamed

import com.garrotia.entity.HoldStatus
import com.garrotia.entity.ParticipantState

data class Participant(
    val from: String,
    val to: String,
    val contactNumber: String,
    val userId: String?,
    val callId: String,
    val holdStatus: HoldStatus,
    val picture: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val companyName: String? = null,
    val normalizedPhoneNumber: String? = null,
    val state: ParticipantState?,
    val isTeammate: Boolean = false,
    val people: ContactInfo? = null,
    val isActive: Boolean = false,
    val isOwner: Boolean = false
)

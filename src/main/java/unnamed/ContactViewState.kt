/*
 * Parcelable display snapshot of a contact: name, avatar, company, optional phone number and flag
 * resource, plus the isSeeParticipantVisible flag.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactViewState(
  val displayName: String,
  val avatar: AvatarSource,
  val company: CompanyViewState,
  val phoneNumber: String?,
  val isSeeParticipantVisible: Boolean,
  val flagRes: Int?
) : Parcelable

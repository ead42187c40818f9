/*
 * A Parcelable holder for an authorization token, a caller id and teammate details.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternalOutboundCallInfo(
    val authorizationToken: String,
    val callerId: String,
    val teammateId: String,
    val teammateDisplayName: String
) : Parcelable

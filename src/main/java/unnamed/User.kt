/*
 * Holds a user's identity, company, default line and calling preferences as an immutable data
 * class, whose generated equality, hashing and copy cover all seventeen constructor fields.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.reference.LineId
import java.util.Date

data class User(
    val id: Int,
    val email: String,
    val firstName: String,
    val lastName: String,
    val pictureUrl: String?,
    val companyId: Int,
    val companyName: String,
    val availabilityPreference: AvailabilityPreference,
    val defaultCountryIso: String?,
    val defaultLineId: LineId?,
    val extension: String,
    val currentRingtone: String,
    val language: String,
    val createdAt: Date,
    val roaming: String?,
    val isAbleToSendWhatsApp: Boolean,
    val wrapUpTime: WrapUpTime
) {
    /**
     * userId is an alias for id declared in the body, so equals, hashCode and copy leave it out.
     */
    val userId: Int get() = id
}

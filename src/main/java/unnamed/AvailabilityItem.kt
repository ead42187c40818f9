/*
 * Holds an availability with optional wrap-up and tagging data; isInCall checks for IN_CALL.
 */
package unnamed

import com.garrotia.entity.contact.Availability

data class AvailabilityItem(
    val id: Int,
    val availability: Availability,
    val remainingWrapUpTime: Int? = null,
    val wrapUpTimeConfig: Int? = null,
    val inMandatoryTaggingForTwilioCallSid: String? = null
) {
    fun isInCall() = availability == Availability.IN_CALL
}

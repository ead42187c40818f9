/*
 * Maps a remote availability item from the REST API to an AvailabilityItem. The status string
 * becomes an Availability value, and a placeholder value in the tagging call id becomes null. The
 * id and the wrap-up fields are copied unchanged.
 */
package unnamed

import com.garrotia.api.rest.user.model.availability.RemoteAvailabilityItem
import com.garrotia.entity.contact.Availability

internal class RemoteAvailabilityMapper() : AvailabilityMapper3 {

    override fun toAvailability(remote: RemoteAvailabilityItem): AvailabilityItem {
        val availability = parseAvailability(remote.availability)
        val inMandatoryTaggingForTwilioCallSid =
            remote.inMandatoryTaggingForTwilioCallSid.validate()
        return AvailabilityItem(
            id = remote.id,
            availability = availability,
            remainingWrapUpTime = remote.remainingWrapUpTime,
            wrapUpTimeConfig = remote.wrapUpTimeConfig,
            inMandatoryTaggingForTwilioCallSid = inMandatoryTaggingForTwilioCallSid,
        )
    }

    /**
     * Both "on_mobile" and "available" become AVAILABLE. Null, unlisted or differently cased
     * strings fall through to OFFLINE, so a new server status shows as offline.
     */
    fun parseAvailability(availability: String?): Availability {
        return when (availability) {
            "on_mobile" -> Availability.AVAILABLE
            "ringing" -> Availability.RINGING
            "after_call_work" -> Availability.AFTER_CALL_WORK
            "on_a_break" -> Availability.ON_A_BREAK
            "in_call" -> Availability.IN_CALL
            "in_training" -> Availability.IN_TRAINING
            "available" -> Availability.AVAILABLE
            "offline" -> Availability.OFFLINE
            "out_for_lunch" -> Availability.OUT_FOR_LUNCH
            "doing_back_office" -> Availability.DOING_BACK_OFFICE
            "do_not_disturb" -> Availability.DO_NOT_DISTURB
            "other" -> Availability.OTHER
            else -> Availability.OFFLINE
        }
    }

    /**
     * Only the exact strings "unknown" and "tagged_unknown" become null; every other value,
     * including null, is returned unchanged.
     */
    private fun String?.validate(): String? {
        return if (this == "tagged_unknown" || this == "unknown") null else this
    }

    companion object
}

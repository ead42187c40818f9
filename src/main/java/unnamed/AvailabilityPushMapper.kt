/*
 * Converts an availability push payload into an AvailabilityItem, passing the id and wrap-up
 * fields through unchanged and turning the status string into an Availability value through
 * toAvailability.
 */
package unnamed

import com.garrotia.entity.contact.Availability

class AvailabilityPushMapper : PushMapper2 {
    /**
     * The call SID is kept only when it is neither "tagged_unknown" nor "unknown"; either value
     * becomes null.
     */
    override fun map(pushPayload: AvailabilityStatusDto): AvailabilityItem =
        AvailabilityItem(
            id = pushPayload.id,
            availability = toAvailability(pushPayload.availability),
            remainingWrapUpTime = pushPayload.remainingWrapUpTime,
            wrapUpTimeConfig = pushPayload.wrapUpTimeConfig,
            inMandatoryTaggingForTwilioCallSid = pushPayload.inMandatoryTaggingForTwilioCallSid.takeIf { call -> call != "tagged_unknown" && call != "unknown" }
        )

    /**
     * Matching is exact and case-sensitive: "available" and "on_mobile" both give AVAILABLE, while
     * null, "Available" or any unlisted string gives OFFLINE.
     */
    fun toAvailability(availability: String?): Availability = when (availability) {
        null -> Availability.OFFLINE
        "available" -> Availability.AVAILABLE
        "on_mobile" -> Availability.AVAILABLE
        "on_a_break" -> Availability.ON_A_BREAK
        "in_training" -> Availability.IN_TRAINING
        "out_for_lunch" -> Availability.OUT_FOR_LUNCH
        "do_not_disturb" -> Availability.DO_NOT_DISTURB
        "doing_back_office" -> Availability.DOING_BACK_OFFICE
        "after_call_work" -> Availability.AFTER_CALL_WORK
        "offline" -> Availability.OFFLINE
        "ringing" -> Availability.RINGING
        "in_call" -> Availability.IN_CALL
        "other" -> Availability.OTHER
        else -> Availability.OFFLINE
    }

    companion object
}

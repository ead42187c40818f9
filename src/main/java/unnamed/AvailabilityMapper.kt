/*
 * Converts a GraphQL availability status into the contact entity's availability. AVAILABLE and
 * ON_MOBILE both become AVAILABLE, each other listed status maps to the entity value of the same
 * name, and any status not listed becomes UNKNOWN.
 */
@file:JvmName("AvailabilityMapper")

package unnamed

import com.garrotia.api.graphql.type.AvailabilityStatus
import com.garrotia.entity.contact.Availability

/**
 * Delegates to toAvailability, so both forms always give the same result.
 */
fun mapAvailability(status: AvailabilityStatus): Availability = status.toAvailability()

fun AvailabilityStatus.toAvailability(): Availability = when (this) {
  AvailabilityStatus.AVAILABLE -> Availability.AVAILABLE
  // A mobile presence is reported as plain AVAILABLE, so the entity value cannot tell the two
  // apart.
  AvailabilityStatus.ON_MOBILE -> Availability.AVAILABLE
  AvailabilityStatus.OFFLINE -> Availability.OFFLINE
  AvailabilityStatus.OTHER -> Availability.OTHER
  AvailabilityStatus.RINGING -> Availability.RINGING
  AvailabilityStatus.IN_CALL -> Availability.IN_CALL
  AvailabilityStatus.DO_NOT_DISTURB -> Availability.DO_NOT_DISTURB
  AvailabilityStatus.AFTER_CALL_WORK -> Availability.AFTER_CALL_WORK
  AvailabilityStatus.IN_TRAINING -> Availability.IN_TRAINING
  AvailabilityStatus.DOING_BACK_OFFICE -> Availability.DOING_BACK_OFFICE
  AvailabilityStatus.ON_A_BREAK -> Availability.ON_A_BREAK
  AvailabilityStatus.OUT_FOR_LUNCH -> Availability.OUT_FOR_LUNCH
  else -> Availability.UNKNOWN
}

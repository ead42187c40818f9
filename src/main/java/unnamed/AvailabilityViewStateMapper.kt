package unnamed

import com.garrotia.entity.contact.Availability

/** A teammate's availability as a screen shows it: available or not (null: no state), its label and its status icon. */
interface AvailabilityViewStateMapper {
    fun toBoolean(availability: Availability): Boolean?
    fun toTextRes(availability: Availability): Int
    fun toStatusLabel(availability: Availability): Int
}

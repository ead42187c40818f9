/*
 * Turns an Availability into three view values: a nullable Boolean, a text string resource and a
 * status drawable resource. toStatusLabel is built on toBoolean, so the icon choice always follows
 * the same three-way split.
 */
package unnamed

import com.garrotia.entity.contact.Availability

class AvailabilityViewStateMapperImpl :
  AvailabilityViewStateMapper {
  override fun toBoolean(availability: Availability): Boolean? {
    // OFFLINE and UNKNOWN become null instead of using isAvailable, which gives a third "no state"
    // value beside available and unavailable.
    val isEmpty = availability == Availability.OFFLINE || availability == Availability.UNKNOWN
    return if (isEmpty) {
      null
    } else {
      availability.isAvailable
    }
  }

  override fun toTextRes(availability: Availability): Int {
    return when (availability) {
      Availability.AVAILABLE -> R.string.availability_available
      Availability.IN_CALL -> R.string.availability_in_call
      Availability.OFFLINE -> R.string.availability_offline
      Availability.RINGING -> R.string.availability_ringing
      Availability.DO_NOT_DISTURB -> R.string.availability_do_not_disturb
      Availability.AFTER_CALL_WORK -> R.string.availability_after_call_work
      Availability.ON_A_BREAK -> R.string.availability_on_a_break
      Availability.IN_TRAINING -> R.string.availability_in_training
      Availability.OUT_FOR_LUNCH -> R.string.availability_out_for_lunch
      Availability.DOING_BACK_OFFICE -> R.string.availability_doing_back_office
      Availability.OTHER -> R.string.availability_other
      // UNKNOWN reuses the offline text, which matches toBoolean treating it like OFFLINE.
      Availability.UNKNOWN -> R.string.availability_offline
    }
  }

  /**
   * Returns a drawable resource id. For example, IN_CALL gives the available or unavailable icon
   * depending on its isAvailable flag, while UNKNOWN gives the offline icon because toBoolean
   * returns null for it.
   */
  override fun toStatusLabel(availability: Availability): Int {
    return when (toBoolean(availability)) {
      true -> R.drawable.ic_status_available
      false -> R.drawable.ic_status_unavailable
      null -> R.drawable.ic_status_offline
    }
  }
}

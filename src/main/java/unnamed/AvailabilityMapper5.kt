package unnamed

import com.garrotia.entity.contact.Availability

class AvailabilityMapper5 :
  AvailabilityMapper4 {
  override fun toBoolean(availability: Availability): Boolean? {
    // OFFLINE and UNKNOWN give null, meaning "no state", not "unavailable".
    val isEmpty = availability == Availability.OFFLINE || availability == Availability.UNKNOWN
    return if (isEmpty) {
      null
    } else {
      availability.isAvailable()
    }
  }

  override fun toTextRes(availability: Availability): Int {
    return when (availability) {
      Availability.AVAILABLE -> ResourceIds2.available
      Availability.IN_CALL -> ResourceIds2.inCall
      Availability.OFFLINE -> ResourceIds2.offline
      Availability.RINGING -> ResourceIds2.ringing
      Availability.DO_NOT_DISTURB -> ResourceIds2.doNotDisturb
      Availability.AFTER_CALL_WORK -> ResourceIds2.afterCallWork
      Availability.ON_A_BREAK -> ResourceIds2.onABreak
      Availability.IN_TRAINING -> ResourceIds2.inTraining
      Availability.OUT_FOR_LUNCH -> ResourceIds2.outForLunch
      Availability.DOING_BACK_OFFICE -> ResourceIds2.doingBackOffice
      Availability.OTHER -> ResourceIds2.other
      // UNKNOWN shares the offline label, in line with its null result in toBoolean.
      Availability.UNKNOWN -> ResourceIds2.offline
    }
  }

  override fun toStatusLabel(availability: Availability): Int {
    // The icon follows toBoolean: true is available, false is unavailable, and null (OFFLINE or
    // UNKNOWN) is offline.
    return when (toBoolean(availability)) {
      true -> DrawableRes.statusAvailable
      false -> DrawableRes.statusUnavailable
      null -> DrawableRes.statusOffline
    }
  }
}

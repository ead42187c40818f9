package unnamed

/** A time zone as the working hours and time zone screens show it: its id, label and whether it is the user's. */
typealias TimezoneItem = TimeZoneViewState

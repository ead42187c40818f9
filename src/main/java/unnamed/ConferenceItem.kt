package unnamed

/** A row of the conference screen's list. */
abstract class ConferenceItem

package unnamed

/** What picking a time zone gave. */
sealed interface TimezoneEvent

data object TimezoneUpdated : TimezoneEvent

data object TimezoneUpdateFailed : TimezoneEvent

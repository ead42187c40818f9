package unnamed

/** Sets the user's time zone; false when the change failed. */
interface TimezoneUpdater {
    suspend fun updateTimezone(selectedTimezoneId: String): Boolean
}

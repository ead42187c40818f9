package unnamed

/**
 * This listener receives timer updates with the following information:
 *
 * clock : elapsed time of the counter.
 * configTime : configured duration of the timer.
 * isStarted : true if the counter is started, otherwise false.
 * isInMandatoryTagging : true if the timer is in mandatory tagging state, otherwise false.
 *
 * It is also notified of availability changes.
 */
interface AvailabilityTimerListener {
    fun onTimerUpdate(clock: Int, configTime: Int, isStarted: Boolean, isInMandatoryTagging: Boolean)
    /**
     * Availability changes arrive through this separate callback, not through onTimerUpdate.
     */
    fun onAvailabilityChanged(availabilityItem: AvailabilityItem)
}

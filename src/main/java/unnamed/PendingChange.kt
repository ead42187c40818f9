package unnamed

/**
 * Interface to hold a pending change
 */
interface PendingChange {

    /**
     * Allows to determine whether the change is still valid or not
     *
     * @return true if the change is still valid
     */
    fun isValid(): Boolean

    /**
     * Allows to apply the pending change
     */
    fun apply()

    /**
     * Allows to determine whether the pending change can be paused
     *
     * @return true if the pending change can be paused
     */
    fun canPause(shouldPause: Availability4): Boolean

    /**
     * Allows to cancel a pending change
     */
    fun cancel()

}

/*
 * Declares how timer and banner view states are built, either from an availability item or from a
 * clock value, a configured time and state flags.
 */
package unnamed

interface TimerStateFactory {

    fun createItemState(item: AvailabilityItem): BannerViewState?

    fun createRunningState(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean
    ): TimerState

    fun createMandatoryState(item: AvailabilityItem): MandatoryTimerState

    fun createLoadingState(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isLoading: Boolean
    ): BannerViewState?
}

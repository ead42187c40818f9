package unnamed

interface TimerStateFactory {

    /**
     * Builds the state for one availability item.
     */
    fun createItemState(item: AvailabilityItem): TimerState

    /**
     * Running state carries clock, configured time and tagging flags.
     */
    @TimerStateMarker
    fun createRunningState(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean
    ): RunningTimerState

    @TimerStateMarker
    fun createMandatoryState(item: AvailabilityItem): MandatoryTimerState

    fun createLoadingState(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isLoading: Boolean
    ): TimerState
}

package unnamed

interface InCallViewFactory {
    /**
     * May return null. The state may be null.
     */
    fun createTooltipView(
        inCallState: InCallState?,
        inCallControlsListener: InCallControlsListener,
        wasTooltipShown: Boolean
    ): InCallControlsViewState?
}

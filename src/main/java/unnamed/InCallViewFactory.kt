package unnamed

interface InCallViewFactory {
    /**
     * May return null. Every input except wasTooltipShown may be null.
     */
    fun createTooltipView(
        inCallState: InCallState?,
        inCallControlsListener: InCallControlsListener?,
        wasTooltipShown: Boolean
    ): TooltipView?
}

package unnamed

internal interface WarningListener : BasePresenter<WarningView2> {
    /**
     * Receives the call quality issues together as one list.
     */
    fun onWarnings(warningsList: List<CallQualityIssue>)
}

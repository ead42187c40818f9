package unnamed

class WarningsPresenter(
    private val viewStateMapper: WarningsViewStateMapper,
) : WarningListener {
    override var view: WarningListener2? = null
    /**
     * The warnings are mapped even with no view attached; in that case nothing is shown.
     */
    override fun onWarnings(warningsList: List<CallQualityIssue>) {
        val viewState = viewStateMapper.map(warningsList)
        view?.showWarnings(viewState)
    }
}

/*
 * Maps each warning list to a view state and forwards it to the attached view. The mapping still
 * runs when no view is set, and its result is then dropped.
 */
package unnamed

class WarningsPresenter(
    private val viewStateMapper: WarningMapper,
) : WarningListener {
    override var view: WarningListener2? = null
    override fun onWarnings(warningsList: List<CallQualityIssue>) {
        val viewState = viewStateMapper.mapWarnings(warningsList)
        view?.onWarnings(viewState)
    }
}

/*
 * A presenter that is handed lists of call quality issues.
 */
package unnamed

interface WarningListener : BasePresenter<WarningListener2> {
    fun onWarnings(warningsList: List<CallQualityIssue>)
}

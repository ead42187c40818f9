package unnamed

/**
 * Presenter of the in-call activity: a refresh asks the attached view to show the call's insights.
 */
class InCallActivityHelper : RefreshableCallback {
    override var view: RefreshableView? = null

    override fun onRefresh() {
        view?.showInsightModal()
    }
}

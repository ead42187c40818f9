package unnamed

/**
 * Presenter of the in-call insight card: the view model attaches to it as its list view, and the
 * insights are reported to it.
 */
interface CallInsightPresenter {
    fun onStart()

    fun onStop()

    fun reportIntegrations(integrationsList: List<Integration>)

    fun setDelegate(delegate: ListView?)

    fun attach(view: ListView) = setDelegate(view)

    fun detach() = setDelegate(null)
}

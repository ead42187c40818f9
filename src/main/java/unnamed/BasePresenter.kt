package unnamed

/**
 * A presenter that talks to one view while it is attached; with no view attached its results are
 * dropped.
 */
interface BasePresenter<V> {
    var view: V?

    fun attach(view: V) {
        this.view = view
    }

    fun detach() {
        view = null
    }
}

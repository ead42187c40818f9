package unnamed

/**
 * A presenter that renders to the view attached to it; while none is attached, view is null and
 * its updates are dropped.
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

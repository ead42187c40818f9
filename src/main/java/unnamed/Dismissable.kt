/*
 * A contract for something that can be shown and dismissed, and that exposes its Presenter.
 */
package unnamed

interface Dismissable {

    fun show()

    fun dismiss()

    fun getPresenter(): Presenter
}

/*
 * Contract for a host that takes composable content, can be disposed, and reports its state.
 */
package unnamed

interface ComposeViewHost {
    fun setContent(content: ((Composer, Int) -> Unit)?)
    fun dispose()

    val isDisposed: Boolean
    val isAttached: Boolean
}

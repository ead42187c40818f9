/*
 * Listener, extending BaseListener2, that receives line filter view states to display.
 */
package unnamed

interface LinesListener : BaseListener2 {
    fun showLines(lines: List<LinesFilterViewState>)
}

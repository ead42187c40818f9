/*
 * The lines filter screen, given the rows to display.
 */
package unnamed

interface LinesFilterView {
    fun showLines(lines: List<LinesFilterViewState>)
}

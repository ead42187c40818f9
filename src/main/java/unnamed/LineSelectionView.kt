/*
 * View contract for picking lines: show lines along with the selected LineIds, and show or hide
 * loading.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

interface LineSelectionView : BasePresenter<LinesFilterView> {

    fun showLines(lines: List<Line>, selected: List<LineId>)

    fun showLoading()

    fun hideLoading()
}

package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

/** Builds the rows of the user's line picker. */
interface LineSelectionItemMapper {
    fun map(
        items: List<Line>,
        selectedItemId: LineId?,
        defaultLineId: LineId?,
        canSelectDefaultLine: Boolean
    ): List<UserLineSelectionItemViewState>
}

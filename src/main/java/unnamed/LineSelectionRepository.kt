/*
 * Declares a suspending lookup of selectable recipient lines for a selection type, a recipient and
 * a line ID.
 */
package unnamed

import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.line.selection.navigation.Recipient

interface LineSelectionRepository {
    suspend fun loadSelectableLines(
        type: LineSelectionType,
        recipient: Recipient,
        lineId: Int
    ): List<RecipientSelection>
}

package unnamed

import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.line.selection.navigation.Recipient

/**
 * The user's lines for a recipient, the ones that suit the selection first; GetLinesInteractor implements it.
 */
interface GetLinesUseCase {
    suspend operator fun invoke(recipient: Recipient, selectionType: LineSelectionType): List<LineSelection>
}

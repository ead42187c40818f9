package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.unit.IntSize

/** The content of an adaptive bottom sheet, which reports its measured size to fix the sheet's height. */
interface AdaptiveBottomSheetScope : BoxScope {
    val onSizeChanged: (IntSize) -> Unit
}

class AdaptiveBottomSheetScopeImpl(
    boxScope: BoxScope,
    override val onSizeChanged: (IntSize) -> Unit,
) : AdaptiveBottomSheetScope, BoxScope by boxScope

/** Fits the sheet's height to the content's measured size. */
fun AdaptiveBottomSheetScope.setSheetHeight(size: IntSize) = onSizeChanged(size)

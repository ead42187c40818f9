/*
 * Reports visibility only from the constructor flag, which defaults to true and never changes
 * after construction, while visibleState is built separately from e(false) and is not linked to
 * that flag by this code.
 */
package unnamed

import androidx.compose.animation.core.e
import androidx.compose.foundation.MutatePriority

class ModalSheetState(
    isVisible: Boolean = true,
    isPersistent: Boolean = true,
): VisibilityController {
    private val visible: Boolean = isVisible
    private val persistent: Boolean = isPersistent

    override val visibleState = e(false)

    override suspend fun show(mutatePriority: MutatePriority) {
    }

    override fun hide() {
    }

    override fun isVisible(): Boolean = this.visible

    override fun dismiss() {
    }

}

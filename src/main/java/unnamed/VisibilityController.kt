package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.MutatePriority

/**
 * Common operations of a visibility controller.
 */
interface VisibilityController {

  /**
   * Shows the controller with the given [mutatePriority].
   */
  public suspend fun show(mutatePriority: MutatePriority = MutatePriority.Default)

  /**
   * Hides the controller.
   */
  public fun hide()

  /**
   * The transition state of the controller.
   */
  public fun visibleState(): MutableTransitionState<Boolean>

  /**
   * Dismisses the controller.
   */
  public fun dismiss()

  /**
   * Returns true if the controller is currently visible.
   */
  public fun isVisible(): Boolean
}

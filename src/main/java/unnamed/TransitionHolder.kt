/*
 * Gives access to a Transition whose state follows an enter/exit lifecycle.
 */
package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

interface TransitionHolder {
  public val transition: Transition<EnterExitState>
}

/*
 * Attaches a focus requester, a focus-change callback and focusability to a modifier in one call.
 * The requester and the callback are chained before focusable, so both attach to the focus target
 * that focusable adds. With enabled false, that target does not take focus.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

fun Modifier.focusable(
  enabled: Boolean,
  focusRequester: FocusRequester,
  interactionSource: MutableInteractionSource?,
  onFocusChanged: (FocusState) -> Unit
): Modifier {
    var result: Modifier = this.focusRequester(focusRequester)
    result = result.onFocusChanged(onFocusChanged)
    result = result.focusable(enabled, interactionSource)
    return result
}
